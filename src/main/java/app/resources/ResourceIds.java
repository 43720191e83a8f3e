/*
 * Holds 351 int index fields and 142 int-array fields and nothing else: no methods, and no code
 * that reads them. All of them are public, static and non-final. The JVM sets them once, in the
 * order written, when the class is first initialized. An index has meaning only against the array
 * it is read from: `array[index]` needs `0 <= index < array.length`, and the same value sits at
 * different positions in different arrays. The class is abstract, so callers reach it only through
 * its static fields. Any code can reassign a field or write into an array, and every reader then
 * sees the change.
 */
package app.resources;

// Styleable attribute id sets and the indexes of attributes within them.
public abstract class ResourceIds {
    /**
     * Each ATTR_INDEX field is a zero-based position into some int array; this class does not link
     * any of them to a particular ATTRS field. Because the fields are not final, they are not
     * compile-time constants: they cannot be switch case labels, and a value read later can differ
     * from the one read at startup if some code reassigns it. With value 6 the array needs at
     * least 7 entries. ATTRS_1 (29 entries) and ATTRS_7 (8) are long enough. ATTRS_5 has exactly
     * 6, so reading it at index 6 throws ArrayIndexOutOfBoundsException.
     */
    public static int ATTR_INDEX_1 = 6;
    /**
     * Zero is the only index that fits every non-empty array here, including single-entry ones
     * such as ATTRS_2, ATTRS_3 and ATTRS_141. On the empty ATTRS_4 and ATTRS_14 even index 0
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int ATTR_INDEX_2 = 0;
    public static int ATTR_INDEX_3 = 5;
    public static int ATTR_INDEX_4 = 4;
    public static int ATTR_INDEX_5 = 1;
    public static int ATTR_INDEX_6 = 5;
    /**
     * A value of 24 needs an array of at least 25 entries. ATTRS_1 (29 entries) and ATTRS_134 (30)
     * qualify. ATTRS_24 does not: its 24 entries end at index 23.
     */
    public static int ATTR_INDEX_7 = 24;
    /**
     * A value of 32 needs at least 33 entries. ATTRS_101 (35 entries) and ATTRS_29 (42) are long
     * enough. ATTRS_1, with 29, is not.
     */
    public static int ATTR_INDEX_8 = 32;
    public static int ATTR_INDEX_9 = 7;
    public static int ATTR_INDEX_10 = 1;
    public static int ATTR_INDEX_11 = 5;
    public static int ATTR_INDEX_12 = 2;
    public static int ATTR_INDEX_13 = 6;
    public static int ATTR_INDEX_14 = 25;
    public static int ATTR_INDEX_15 = 33;
    public static int ATTR_INDEX_16 = 8;
    public static int ATTR_INDEX_17 = 3;
    public static int ATTR_INDEX_18 = 0;
    public static int ATTR_INDEX_19 = 6;
    public static int ATTR_INDEX_20 = 3;
    public static int ATTR_INDEX_21 = 26;
    public static int ATTR_INDEX_22 = 34;
    public static int ATTR_INDEX_23 = 9;
    public static int ATTR_INDEX_24 = 4;
    public static int ATTR_INDEX_25 = 1;
    public static int ATTR_INDEX_26 = 7;
    public static int ATTR_INDEX_27 = 4;
    /**
     * A value of 35 fits ATTRS_29, whose 42 entries run to index 41. It does not fit ATTRS_101,
     * whose 35 entries stop at index 34; reading that array at 35 throws.
     */
    public static int ATTR_INDEX_28 = 35;
    public static int ATTR_INDEX_29 = 10;
    public static int ATTR_INDEX_30 = 5;
    public static int ATTR_INDEX_31 = 2;
    public static int ATTR_INDEX_32 = 11;
    public static int ATTR_INDEX_33 = 0;
    public static int ATTR_INDEX_34 = 36;
    public static int ATTR_INDEX_35 = 11;
    public static int ATTR_INDEX_36 = 6;
    public static int ATTR_INDEX_37 = 3;
    public static int ATTR_INDEX_38 = 12;
    public static int ATTR_INDEX_39 = 0;
    /**
     * Several fields hold the same number; ATTR_INDEX_2, ATTR_INDEX_39 and ATTR_INDEX_40 are all
     * 0. Equal numbers do not mean the fields are interchangeable. The same slot holds different
     * ids in different arrays: index 0 gives 16842931 in ATTRS_2 but 16843071 in ATTRS_3.
     */
    public static int ATTR_INDEX_40 = 0;
    public static int ATTR_INDEX_41 = 1;
    public static int ATTR_INDEX_42 = 37;
    public static int ATTR_INDEX_43 = 12;
    public static int ATTR_INDEX_44 = 7;
    public static int ATTR_INDEX_45 = 4;
    public static int ATTR_INDEX_46 = 1;
    public static int ATTR_INDEX_47 = 1;
    public static int ATTR_INDEX_48 = 2;
    public static int ATTR_INDEX_49 = 38;
    public static int ATTR_INDEX_50 = 13;
    public static int ATTR_INDEX_51 = 8;
    public static int ATTR_INDEX_52 = 5;
    public static int ATTR_INDEX_53 = 0;
    public static int ATTR_INDEX_54 = 2;
    public static int ATTR_INDEX_55 = 2;
    public static int ATTR_INDEX_56 = 3;
    public static int ATTR_INDEX_57 = 39;
    public static int ATTR_INDEX_58 = 14;
    public static int ATTR_INDEX_59 = 9;
    public static int ATTR_INDEX_60 = 6;
    public static int ATTR_INDEX_61 = 1;
    public static int ATTR_INDEX_62 = 3;
    public static int ATTR_INDEX_63 = 3;
    public static int ATTR_INDEX_64 = 4;
    public static int ATTR_INDEX_65 = 40;
    public static int ATTR_INDEX_66 = 15;
    public static int ATTR_INDEX_67 = 10;
    public static int ATTR_INDEX_68 = 7;
    public static int ATTR_INDEX_69 = 2;
    public static int ATTR_INDEX_70 = 4;
    public static int ATTR_INDEX_71 = 4;
    public static int ATTR_INDEX_72 = 5;
    public static int ATTR_INDEX_73 = 41;
    public static int ATTR_INDEX_74 = 16;
    public static int ATTR_INDEX_75 = 11;
    public static int ATTR_INDEX_76 = 8;
    public static int ATTR_INDEX_77 = 3;
    public static int ATTR_INDEX_78 = 5;
    public static int ATTR_INDEX_79 = 5;
    public static int ATTR_INDEX_80 = 6;
    public static int ATTR_INDEX_81 = 42;
    public static int ATTR_INDEX_82 = 17;
    public static int ATTR_INDEX_83 = 12;
    public static int ATTR_INDEX_84 = 9;
    public static int ATTR_INDEX_85 = 4;
    public static int ATTR_INDEX_86 = 6;
    public static int ATTR_INDEX_87 = 6;
    public static int ATTR_INDEX_88 = 7;
    /**
     * A value of 43 is past the last index of ATTRS_29 (41), so it needs one of the longer arrays.
     * ATTRS_132 has 72 entries and ATTRS_66 has 76.
     */
    public static int ATTR_INDEX_89 = 43;
    public static int ATTR_INDEX_90 = 18;
    public static int ATTR_INDEX_91 = 13;
    public static int ATTR_INDEX_92 = 0;
    /**
     * A value of 10 needs 11 entries. ATTRS_44, ATTRS_79 and ATTRS_137 each have exactly 11, so 10
     * is their last slot. The 8-entry ATTRS_7 is too short.
     */
    public static int ATTR_INDEX_93 = 10;
    public static int ATTR_INDEX_94 = 6;
    public static int ATTR_INDEX_95 = 7;
    public static int ATTR_INDEX_96 = 7;
    public static int ATTR_INDEX_97 = 8;
    public static int ATTR_INDEX_98 = 44;
    public static int ATTR_INDEX_99 = 19;
    public static int ATTR_INDEX_100 = 14;
    public static int ATTR_INDEX_101 = 1;
    public static int ATTR_INDEX_102 = 11;
    public static int ATTR_INDEX_103 = 7;
    public static int ATTR_INDEX_104 = 8;
    public static int ATTR_INDEX_105 = 8;
    public static int ATTR_INDEX_106 = 9;
    public static int ATTR_INDEX_107 = 45;
    public static int ATTR_INDEX_108 = 20;
    public static int ATTR_INDEX_109 = 15;
    public static int ATTR_INDEX_110 = 12;
    public static int ATTR_INDEX_111 = 8;
    public static int ATTR_INDEX_112 = 9;
    public static int ATTR_INDEX_113 = 9;
    public static int ATTR_INDEX_114 = 10;
    public static int ATTR_INDEX_115 = 46;
    public static int ATTR_INDEX_116 = 21;
    public static int ATTR_INDEX_117 = 16;
    public static int ATTR_INDEX_118 = 13;
    public static int ATTR_INDEX_119 = 9;
    public static int ATTR_INDEX_120 = 10;
    public static int ATTR_INDEX_121 = 12;
    public static int ATTR_INDEX_122 = 47;
    public static int ATTR_INDEX_123 = 17;
    public static int ATTR_INDEX_124 = 0;
    public static int ATTR_INDEX_125 = 14;
    public static int ATTR_INDEX_126 = 10;
    public static int ATTR_INDEX_127 = 11;
    public static int ATTR_INDEX_128 = 14;
    public static int ATTR_INDEX_129 = 48;
    public static int ATTR_INDEX_130 = 18;
    public static int ATTR_INDEX_131 = 15;
    public static int ATTR_INDEX_132 = 12;
    public static int ATTR_INDEX_133 = 49;
    public static int ATTR_INDEX_134 = 19;
    public static int ATTR_INDEX_135 = 16;
    public static int ATTR_INDEX_136 = 13;
    public static int ATTR_INDEX_137 = 0;
    public static int ATTR_INDEX_138 = 50;
    public static int ATTR_INDEX_139 = 0;
    public static int ATTR_INDEX_140 = 20;
    public static int ATTR_INDEX_141 = 19;
    public static int ATTR_INDEX_142 = 51;
    public static int ATTR_INDEX_143 = 1;
    public static int ATTR_INDEX_144 = 21;
    public static int ATTR_INDEX_145 = 20;
    public static int ATTR_INDEX_146 = 0;
    public static int ATTR_INDEX_147 = 0;
    public static int ATTR_INDEX_148 = 52;
    public static int ATTR_INDEX_149 = 2;
    public static int ATTR_INDEX_150 = 22;
    public static int ATTR_INDEX_151 = 0;
    public static int ATTR_INDEX_152 = 21;
    public static int ATTR_INDEX_153 = 1;
    public static int ATTR_INDEX_154 = 1;
    /**
     * A value of 53 needs 54 entries. ATTRS_132 (72) and ATTRS_66 (76) meet that; ATTRS_29 (42)
     * and ATTRS_101 (35) do not.
     */
    public static int ATTR_INDEX_155 = 53;
    public static int ATTR_INDEX_156 = 23;
    public static int ATTR_INDEX_157 = 1;
    public static int ATTR_INDEX_158 = 0;
    public static int ATTR_INDEX_159 = 2;
    public static int ATTR_INDEX_160 = 54;
    public static int ATTR_INDEX_161 = 0;
    public static int ATTR_INDEX_162 = 24;
    public static int ATTR_INDEX_163 = 2;
    public static int ATTR_INDEX_164 = 0;
    public static int ATTR_INDEX_165 = 0;
    public static int ATTR_INDEX_166 = 3;
    public static int ATTR_INDEX_167 = 55;
    public static int ATTR_INDEX_168 = 1;
    public static int ATTR_INDEX_169 = 25;
    public static int ATTR_INDEX_170 = 1;
    public static int ATTR_INDEX_171 = 1;
    public static int ATTR_INDEX_172 = 0;
    public static int ATTR_INDEX_173 = 4;
    public static int ATTR_INDEX_174 = 56;
    public static int ATTR_INDEX_175 = 2;
    public static int ATTR_INDEX_176 = 26;
    public static int ATTR_INDEX_177 = 2;
    public static int ATTR_INDEX_178 = 1;
    public static int ATTR_INDEX_179 = 5;
    public static int ATTR_INDEX_180 = 57;
    public static int ATTR_INDEX_181 = 3;
    public static int ATTR_INDEX_182 = 27;
    public static int ATTR_INDEX_183 = 3;
    public static int ATTR_INDEX_184 = 2;
    public static int ATTR_INDEX_185 = 6;
    public static int ATTR_INDEX_186 = 58;
    public static int ATTR_INDEX_187 = 4;
    public static int ATTR_INDEX_188 = 28;
    public static int ATTR_INDEX_189 = 0;
    public static int ATTR_INDEX_190 = 0;
    public static int ATTR_INDEX_191 = 7;
    public static int ATTR_INDEX_192 = 59;
    public static int ATTR_INDEX_193 = 5;
    public static int ATTR_INDEX_194 = 29;
    public static int ATTR_INDEX_195 = 1;
    public static int ATTR_INDEX_196 = 1;
    public static int ATTR_INDEX_197 = 0;
    public static int ATTR_INDEX_198 = 8;
    /**
     * In this run the values jump from 59 (ATTR_INDEX_192) to 62. No field in the class holds 60
     * or 61. Any index from 62 up still needs an array of at least 63 entries.
     */
    public static int ATTR_INDEX_199 = 62;
    public static int ATTR_INDEX_200 = 6;
    public static int ATTR_INDEX_201 = 30;
    public static int ATTR_INDEX_202 = 2;
    public static int ATTR_INDEX_203 = 2;
    public static int ATTR_INDEX_204 = 1;
    public static int ATTR_INDEX_205 = 9;
    public static int ATTR_INDEX_206 = 63;
    public static int ATTR_INDEX_207 = 7;
    public static int ATTR_INDEX_208 = 31;
    public static int ATTR_INDEX_209 = 3;
    public static int ATTR_INDEX_210 = 2;
    public static int ATTR_INDEX_211 = 10;
    public static int ATTR_INDEX_212 = 64;
    public static int ATTR_INDEX_213 = 8;
    public static int ATTR_INDEX_214 = 32;
    public static int ATTR_INDEX_215 = 4;
    public static int ATTR_INDEX_216 = 0;
    public static int ATTR_INDEX_217 = 3;
    public static int ATTR_INDEX_218 = 11;
    public static int ATTR_INDEX_219 = 65;
    public static int ATTR_INDEX_220 = 9;
    public static int ATTR_INDEX_221 = 33;
    public static int ATTR_INDEX_222 = 6;
    public static int ATTR_INDEX_223 = 1;
    public static int ATTR_INDEX_224 = 4;
    /**
     * A value of 12 needs 13 entries. ATTRS_126 (14 entries) and ATTRS_132 fit. ATTRS_136 has
     * exactly 12 entries, so its last index is 11 and index 12 throws.
     */
    public static int ATTR_INDEX_225 = 12;
    public static int ATTR_INDEX_226 = 66;
    public static int ATTR_INDEX_227 = 10;
    public static int ATTR_INDEX_228 = 34;
    public static int ATTR_INDEX_229 = 7;
    public static int ATTR_INDEX_230 = 2;
    public static int ATTR_INDEX_231 = 0;
    public static int ATTR_INDEX_232 = 5;
    public static int ATTR_INDEX_233 = 13;
    public static int ATTR_INDEX_234 = 67;
    public static int ATTR_INDEX_235 = 11;
    public static int ATTR_INDEX_236 = 35;
    public static int ATTR_INDEX_237 = 8;
    public static int ATTR_INDEX_238 = 6;
    public static int ATTR_INDEX_239 = 14;
    public static int ATTR_INDEX_240 = 68;
    public static int ATTR_INDEX_241 = 12;
    public static int ATTR_INDEX_242 = 36;
    public static int ATTR_INDEX_243 = 9;
    public static int ATTR_INDEX_244 = 7;
    public static int ATTR_INDEX_245 = 15;
    public static int ATTR_INDEX_246 = 69;
    public static int ATTR_INDEX_247 = 13;
    public static int ATTR_INDEX_248 = 37;
    public static int ATTR_INDEX_249 = 0;
    public static int ATTR_INDEX_250 = 8;
    public static int ATTR_INDEX_251 = 16;
    public static int ATTR_INDEX_252 = 70;
    public static int ATTR_INDEX_253 = 14;
    public static int ATTR_INDEX_254 = 39;
    public static int ATTR_INDEX_255 = 0;
    public static int ATTR_INDEX_256 = 1;
    public static int ATTR_INDEX_257 = 0;
    public static int ATTR_INDEX_258 = 9;
    public static int ATTR_INDEX_259 = 17;
    /**
     * 71 is the largest value any index field holds, so it fits only arrays of 72 or more entries.
     * ATTRS_132 has exactly 72, making 71 its final slot. ATTRS_19, ATTRS_38, ATTRS_39, ATTRS_41
     * and ATTRS_66 are longer.
     */
    public static int ATTR_INDEX_260 = 71;
    public static int ATTR_INDEX_261 = 15;
    public static int ATTR_INDEX_262 = 40;
    public static int ATTR_INDEX_263 = 1;
    public static int ATTR_INDEX_264 = 2;
    public static int ATTR_INDEX_265 = 1;
    public static int ATTR_INDEX_266 = 10;
    public static int ATTR_INDEX_267 = 18;
    public static int ATTR_INDEX_268 = 16;
    public static int ATTR_INDEX_269 = 41;
    public static int ATTR_INDEX_270 = 2;
    public static int ATTR_INDEX_271 = 3;
    public static int ATTR_INDEX_272 = 2;
    public static int ATTR_INDEX_273 = 11;
    public static int ATTR_INDEX_274 = 19;
    public static int ATTR_INDEX_275 = 0;
    public static int ATTR_INDEX_276 = 17;
    public static int ATTR_INDEX_277 = 3;
    public static int ATTR_INDEX_278 = 4;
    public static int ATTR_INDEX_279 = 3;
    public static int ATTR_INDEX_280 = 12;
    public static int ATTR_INDEX_281 = 20;
    public static int ATTR_INDEX_282 = 1;
    public static int ATTR_INDEX_283 = 18;
    public static int ATTR_INDEX_284 = 0;
    public static int ATTR_INDEX_285 = 4;
    public static int ATTR_INDEX_286 = 4;
    public static int ATTR_INDEX_287 = 13;
    public static int ATTR_INDEX_288 = 21;
    public static int ATTR_INDEX_289 = 2;
    public static int ATTR_INDEX_290 = 19;
    public static int ATTR_INDEX_291 = 1;
    public static int ATTR_INDEX_292 = 5;
    public static int ATTR_INDEX_293 = 5;
    public static int ATTR_INDEX_294 = 14;
    /**
     * A value of 22 needs 23 entries. ATTRS_18 and ATTRS_20 each have exactly 22, so index 22 is
     * one past their end. ATTRS_24, with 24 entries, fits.
     */
    public static int ATTR_INDEX_295 = 22;
    public static int ATTR_INDEX_296 = 20;
    public static int ATTR_INDEX_297 = 0;
    public static int ATTR_INDEX_298 = 2;
    public static int ATTR_INDEX_299 = 6;
    public static int ATTR_INDEX_300 = 6;
    public static int ATTR_INDEX_301 = 15;
    public static int ATTR_INDEX_302 = 23;
    public static int ATTR_INDEX_303 = 21;
    public static int ATTR_INDEX_304 = 1;
    public static int ATTR_INDEX_305 = 3;
    public static int ATTR_INDEX_306 = 7;
    public static int ATTR_INDEX_307 = 7;
    public static int ATTR_INDEX_308 = 16;
    public static int ATTR_INDEX_309 = 24;
    public static int ATTR_INDEX_310 = 23;
    public static int ATTR_INDEX_311 = 8;
    public static int ATTR_INDEX_312 = 8;
    public static int ATTR_INDEX_313 = 17;
    public static int ATTR_INDEX_314 = 25;
    public static int ATTR_INDEX_315 = 0;
    public static int ATTR_INDEX_316 = 0;
    public static int ATTR_INDEX_317 = 9;
    public static int ATTR_INDEX_318 = 9;
    public static int ATTR_INDEX_319 = 18;
    public static int ATTR_INDEX_320 = 26;
    public static int ATTR_INDEX_321 = 1;
    public static int ATTR_INDEX_322 = 1;
    public static int ATTR_INDEX_323 = 0;
    public static int ATTR_INDEX_324 = 19;
    public static int ATTR_INDEX_325 = 27;
    public static int ATTR_INDEX_326 = 2;
    public static int ATTR_INDEX_327 = 2;
    public static int ATTR_INDEX_328 = 1;
    public static int ATTR_INDEX_329 = 0;
    public static int ATTR_INDEX_330 = 20;
    public static int ATTR_INDEX_331 = 28;
    public static int ATTR_INDEX_332 = 3;
    public static int ATTR_INDEX_333 = 3;
    public static int ATTR_INDEX_334 = 2;
    public static int ATTR_INDEX_335 = 1;
    public static int ATTR_INDEX_336 = 2;
    public static int ATTR_INDEX_337 = 21;
    public static int ATTR_INDEX_338 = 29;
    public static int ATTR_INDEX_339 = 4;
    public static int ATTR_INDEX_340 = 3;
    public static int ATTR_INDEX_341 = 2;
    public static int ATTR_INDEX_342 = 3;
    public static int ATTR_INDEX_343 = 22;
    public static int ATTR_INDEX_344 = 30;
    public static int ATTR_INDEX_345 = 5;
    public static int ATTR_INDEX_346 = 4;
    public static int ATTR_INDEX_347 = 3;
    public static int ATTR_INDEX_348 = 0;
    public static int ATTR_INDEX_349 = 4;
    public static int ATTR_INDEX_350 = 23;
    /**
     * This is the last index field, with value 31, so it needs at least 32 entries. ATTRS_1 (29)
     * and ATTRS_129 (27) are too short; ATTRS_29 (42) is long enough.
     */
    public static int ATTR_INDEX_351 = 31;
    /**
     * Each ATTRS field is an int array created once during class initialization. Because the field
     * is public, static and non-final, any code can replace the reference or overwrite elements.
     * All readers share that one array object, so they all see such writes. This array has 29
     * entries, so valid indexes run from 0 to 28, and its values are written in ascending order.
     */
    public static int[] ATTRS_1 = new int[]{2130968657, 2130968664, 2130968665, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968982, 2130969018, 2130969019, 2130969053, 2130969193, 2130969202, 2130969208, 2130969209, 2130969213, 2130969236, 2130969263, 2130969406, 2130969560, 2130969621, 2130969640, 2130969641, 2130969791, 2130969795, 2130969950, 2130969964};
    /**
     * A one-entry array: only index 0 reads it, giving 16842931. The same value starts ATTRS_43,
     * ATTRS_68 and ATTRS_101. Those are separate array objects, so writing into this one leaves
     * theirs unchanged.
     */
    public static int[] ATTRS_2 = new int[]{16842931};
    public static int[] ATTRS_3 = new int[]{16843071};
    /**
     * An empty array: its length is 0, a loop over it runs zero times, and any index, 0 included,
     * throws. ATTRS_14 is built the same way but is a different object. So ATTRS_4 == ATTRS_14 is
     * false, while Arrays.equals(ATTRS_4, ATTRS_14) is true.
     */
    public static int[] ATTRS_4 = new int[0];
    public static int[] ATTRS_5 = new int[]{2130968657, 2130968664, 2130968849, 2130969193, 2130969795, 2130969964};
    public static int[] ATTRS_6 = new int[]{2130969090, 2130969244};
    public static int[] ATTRS_7 = new int[]{16842994, 2130968733, 2130968736, 2130969394, 2130969395, 2130969555, 2130969728, 2130969736};
    public static int[] ATTRS_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The value 16843161 sits at index 1 here but at index 0 in ATTRS_10 and ATTRS_124. Reading
     * ATTRS_10 at index 1 gives 16843849, not 16843161. An index therefore has to be paired with
     * its own array.
     */
    public static int[] ATTRS_9 = new int[]{16842960, 16843161};
    public static int[] ATTRS_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    public static int[] ATTRS_11 = new int[]{16842964, 16843919, 16844096, 2130969053, 2130969091, 2130969383, 2130969384, 2130969385, 2130969781};
    public static int[] ATTRS_12 = new int[]{2130969772, 2130969773, 2130969777, 2130969778};
    public static int[] ATTRS_13 = new int[]{2130969378, 2130969379, 2130969380};
    public static int[] ATTRS_14 = new int[0];
    public static int[] ATTRS_15 = new int[]{16843033, 2130969759, 2130969944, 2130969945};
    public static int[] ATTRS_16 = new int[]{16843074, 2130969938, 2130969939, 2130969940};
    public static int[] ATTRS_17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] ATTRS_18 = new int[]{16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130969031, 2130969032, 2130969033, 2130969034, 2130969036, 2130969037, 2130969038, 2130969039, 2130969057, 2130969125, 2130969162, 2130969171, 2130969292, 2130969387, 2130969848, 2130969906};
    /**
     * One of the largest arrays, well over 72 entries. Its values are written in ascending order,
     * with 16842839 and 16842926 ahead of the larger values. That order is what lets
     * Arrays.binarySearch return a value's index in it, since binarySearch gives defined results
     * only on sorted input.
     */
    public static int[] ATTRS_19 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968620, 2130968621, 2130968622, 2130968623, 2130968649, 2130968705, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968738, 2130968739, 2130968779, 2130968790, 2130968862, 2130968863, 2130968864, 2130968866, 2130968867, 2130968868, 2130968869, 2130968894, 2130968896, 2130968919, 2130968951, 2130969006, 2130969011, 2130969012, 2130969021, 2130969026, 2130969043, 2130969044, 2130969048, 2130969049, 2130969051, 2130969208, 2130969230, 2130969390, 2130969391, 2130969392, 2130969393, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969591, 2130969592, 2130969593, 2130969620, 2130969622, 2130969652, 2130969656, 2130969657, 2130969658, 2130969687, 2130969693, 2130969695, 2130969696, 2130969747, 2130969748, 2130969810, 2130969871, 2130969873, 2130969874, 2130969875, 2130969877, 2130969878, 2130969879, 2130969880, 2130969891, 2130969892, 2130969967, 2130969968, 2130969970, 2130969971, 2130970029, 2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055};
    public static int[] ATTRS_20 = new int[]{2130968658, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130969210, 2130969211, 2130969483, 2130969568, 2130969571, 2130970027, 2130970028};
    public static int[] ATTRS_21 = new int[]{16843065, 2130969198, 2130969238, 2130969499, 2130969716, 2130969719, 2130969980, 2130969983, 2130969988};
    public static int[] ATTRS_22 = new int[]{2130968618, 2130968666, 2130969053, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969203, 2130969493, 2130969559, 2130969584, 2130969586, 2130969587, 2130969668};
    public static int[] ATTRS_23 = new int[]{16843072, 2130968925, 2130969257};
    /**
     * 24 entries, so valid indexes run from 0 to 23. Its last three values, 2130969702, 2130969710
     * and 2130969715, begin with the two values that make up ATTRS_83, but here they sit at
     * indexes 21 and 22 instead of 0 and 1.
     */
    public static int[] ATTRS_24 = new int[]{16843039, 16843040, 16843840, 2130968666, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968695, 2130968696, 2130968697, 2130968698, 2130969181, 2130969431, 2130969432, 2130969433, 2130969584, 2130969586, 2130969587, 2130969590, 2130969702, 2130969710, 2130969715};
    public static int[] ATTRS_25 = new int[]{2130968627};
    public static int[] ATTRS_26 = new int[]{2130969651, 2130969713};
    public static int[] ATTRS_27 = new int[]{16843071, 16843072, 2130968750, 2130968751, 2130968753, 2130968756, 2130968757, 2130968761, 2130968942, 2130968943, 2130968945, 2130968946, 2130968948};
    public static int[] ATTRS_28 = new int[]{16843016, 2130968776, 2130968777, 2130968778};
    /**
     * 42 entries, so indexes 0 to 41 are valid. That is enough for the index values 32 through 41
     * that fail on shorter arrays such as ATTRS_101.
     */
    public static int[] ATTRS_29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968782, 2130968783, 2130968787, 2130968788, 2130968791, 2130968792, 2130968793, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968806, 2130968807, 2130968808, 2130968810, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130969071, 2130969200, 2130969215, 2130969221, 2130969671, 2130969702, 2130969710, 2130969723, 2130969895, 2130969911};
    public static int[] ATTRS_30 = new int[]{2130968781, 2130968802, 2130968803, 2130968804, 2130969699, 2130969737, 2130969739};
    public static int[] ATTRS_31 = new int[]{2130969239, 2130969242, 2130969243};
    public static int[] ATTRS_32 = new int[]{2130968837, 2130968840};
    public static int[] ATTRS_33 = new int[]{2130968838, 2130969462, 2130969700};
    public static int[] ATTRS_34 = new int[]{2130968853, 2130968854, 2130968855, 2130968949, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969108, 2130969174, 2130969487, 2130969681, 2130969683, 2130969782, 2130969950, 2130969952, 2130969953, 2130969960, 2130969963, 2130969966};
    public static int[] ATTRS_35 = new int[]{2130969308, 2130969309};
    public static int[] ATTRS_36 = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969288};
    public static int[] ATTRS_37 = new int[]{16843015, 2130968730, 2130968740, 2130968741};
    /**
     * ATTRS_38, ATTRS_39 and ATTRS_41 share long runs of identical values but differ in places.
     * For example, 2130969328 appears in ATTRS_38 and ATTRS_39 but not in ATTRS_41, which goes
     * from 2130969327 straight to 2130969329. Every value after such a gap moves down one slot. An
     * index worked out for one of these arrays therefore lands on a different value in another.
     */
    public static int[] ATTRS_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968636, 2130968684, 2130968685, 2130968686, 2130968774, 2130968931, 2130968932, 2130969030, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969188, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969369, 2130969382, 2130969549, 2130969550, 2130969599, 2130969607, 2130969613, 2130969646, 2130969647, 2130969648, 2130969998, 2130970000, 2130970002, 2130970034};
    public static int[] ATTRS_39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968684, 2130968685, 2130968686, 2130968774, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968928, 2130968931, 2130968932, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969188, 2130969301, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969369, 2130969377, 2130969382};
    public static int[] ATTRS_40 = new int[]{2130968934, 2130969612};
    public static int[] ATTRS_41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968636, 2130968684, 2130968685, 2130968686, 2130968774, 2130968927, 2130968931, 2130968932, 2130969004, 2130969030, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969188, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969352, 2130969353, 2130969354, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969369, 2130969382, 2130969549, 2130969550, 2130969599, 2130969607, 2130969613, 2130969648, 2130970000, 2130970002};
    public static int[] ATTRS_42 = new int[]{2130969287, 2130969780};
    public static int[] ATTRS_43 = new int[]{16842931, 2130969304, 2130969305, 2130969307, 2130969356, 2130969367, 2130969368};
    public static int[] ATTRS_44 = new int[]{2130968647, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968983, 2130968984, 2130968985, 2130969495};
    public static int[] ATTRS_45 = new int[]{2130968644, 2130968646, 2130968683, 2130968861, 2130969035, 2130969180, 2130969746, 2130969921};
    public static int[] ATTRS_46 = new int[]{2130969053};
    public static int[] ATTRS_47 = new int[]{2130968852, 2130969053, 2130969101, 2130969102, 2130969200, 2130969723, 2130969729};
    /**
     * The single value of ATTRS_50 is also index 0 here. Index 0 gives 2130968687 in both arrays,
     * while index 1 exists only in this one.
     */
    public static int[] ATTRS_48 = new int[]{2130968687, 2130968688};
    public static int[] ATTRS_49 = new int[]{16842766, 2130968666, 2130968667, 2130968704, 2130969053, 2130969071, 2130969116, 2130969117, 2130969200, 2130969212, 2130969486, 2130969638, 2130969671, 2130969702, 2130969710, 2130969723, 2130970019};
    public static int[] ATTRS_50 = new int[]{2130968687};
    public static int[] ATTRS_51 = new int[]{2130969274, 2130969388};
    public static int[] ATTRS_52 = new int[]{2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169};
    public static int[] ATTRS_53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969161, 2130969170, 2130969171, 2130969172, 2130970007};
    public static int[] ATTRS_54 = new int[]{16843017, 16843264, 2130969177};
    /**
     * ATTRS_56 is this array without its middle value. As a result, 16842961 is at index 2 here
     * but at index 1 there, and reading ATTRS_56 at index 2 throws.
     */
    public static int[] ATTRS_55 = new int[]{16842755, 16842960, 16842961};
    public static int[] ATTRS_56 = new int[]{16842755, 16842961};
    public static int[] ATTRS_57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] ATTRS_58 = new int[]{16843173, 16844052};
    public static int[] ATTRS_59 = new int[]{2130968630, 2130968700, 2130968724, 2130968950, 2130968971, 2130969231, 2130969232, 2130969233, 2130969234, 2130969582, 2130969674, 2130969676, 2130969678, 2130970036};
    public static int[] ATTRS_60 = new int[]{2130969431, 2130969432, 2130969433, 2130969584, 2130969586, 2130969587, 2130969590};
    public static int[] ATTRS_61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968975, 2130969179, 2130969549, 2130969551, 2130969998, 2130970000, 2130970002};
    /**
     * ATTRS_62 and ATTRS_64 both have 21 entries and match for their first 16. They differ from
     * index 16 on: here index 16 gives 2130970038, in ATTRS_64 it gives 2130970037. Index 20 gives
     * 2130970042 here but 2130970041 there.
     */
    public static int[] ATTRS_62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968975, 2130969179, 2130969549, 2130969551, 2130970000, 2130970002, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042};
    public static int[] ATTRS_63 = new int[]{2130968975, 2130969030, 2130969179, 2130969283, 2130969551, 2130969599, 2130969601, 2130969602, 2130969603, 2130969604, 2130969740, 2130970000};
    public static int[] ATTRS_64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968975, 2130969179, 2130969549, 2130969551, 2130970000, 2130970002, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041};
    public static int[] ATTRS_65 = new int[]{2130969179, 2130969551, 2130969552, 2130969553, 2130969572, 2130969574, 2130969575, 2130970004, 2130970005, 2130970006, 2130970031, 2130970032, 2130970033};
    /**
     * 76 entries, indexes 0 to 75. It starts with 16842948, the single value of ATTRS_141, which
     * is also index 0 of ATTRS_38, ATTRS_39 and ATTRS_110.
     */
    public static int[] ATTRS_66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968684, 2130968685, 2130968686, 2130968774, 2130968931, 2130968932, 2130969188, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969369, 2130969382, 2130969484, 2130969489, 2130969498, 2130969502};
    public static int[] ATTRS_67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969019, 2130969024, 2130969491, 2130969721};
    public static int[] ATTRS_68 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static int[] ATTRS_69 = new int[]{2130969235, 2130969240};
    public static int[] ATTRS_70 = new int[]{16843436, 16843437};
    public static int[] ATTRS_71 = new int[]{2130968659, 2130968660, 2130968661, 2130968662};
    public static int[] ATTRS_72 = new int[]{2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439};
    public static int[] ATTRS_73 = new int[]{16843296, 16843916, 2130969732, 2130969733, 2130969734, 2130969735};
    public static int[] ATTRS_74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130968959, 2130969053, 2130969213, 2130969216, 2130969218, 2130969219, 2130969222, 2130969223, 2130969671, 2130969702, 2130969710, 2130969783, 2130969784, 2130969965};
    public static int[] ATTRS_75 = new int[]{16842766, 2130968780, 2130969699, 2130969739};
    /**
     * The last entry, 2130970058, still fits in an int. It is 16,513,589 below Integer.MAX_VALUE
     * (2,147,483,647), so the literal compiles without a long suffix or a cast.
     */
    public static int[] ATTRS_76 = new int[]{16843277, 2130968989, 2130968990, 2130968991, 2130968992, 2130969566, 2130969653, 2130970056, 2130970057, 2130970058};
    public static int[] ATTRS_77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969255, 2130969267, 2130969268, 2130969275, 2130969276, 2130969280};
    public static int[] ATTRS_78 = new int[]{16843237, 2130968755, 2130968782, 2130968784, 2130968785, 2130968786, 2130968787, 2130969671, 2130969702, 2130969710, 2130969774, 2130969783, 2130969784};
    public static int[] ATTRS_79 = new int[]{16843015, 2130968730, 2130968732, 2130968734, 2130968735, 2130968740, 2130968773, 2130968789, 2130969075, 2130969082, 2130970021};
    public static int[] ATTRS_80 = new int[]{2130969775, 2130969776};
    public static int[] ATTRS_81 = new int[]{2130969020, 2130969022, 2130969023, 2130969025, 2130969293};
    public static int[] ATTRS_82 = new int[]{2130968740, 2130970021};
    public static int[] ATTRS_83 = new int[]{2130969702, 2130969710};
    public static int[] ATTRS_84 = new int[]{2130969925, 2130969926, 2130969927, 2130969984, 2130969985, 2130969986};
    /**
     * ATTRS_85 and ATTRS_86 differ only at index 0, with 16843958 here and 16842804 there. Indexes
     * 1 and 2 give the same values in both.
     */
    public static int[] ATTRS_85 = new int[]{16843958, 16844159, 2130969387};
    public static int[] ATTRS_86 = new int[]{16842804, 16844159, 2130969387};
    public static int[] ATTRS_87 = new int[]{2130968839, 2130969286};
    public static int[] ATTRS_88 = new int[]{2130969407, 2130969409, 2130969559, 2130969792, 2130969951};
    public static int[] ATTRS_89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] ATTRS_90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629, 2130968935, 2130969222, 2130969223, 2130969570, 2130969718, 2130969973};
    public static int[] ATTRS_91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969637, 2130969785};
    public static int[] ATTRS_92 = new int[]{2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508};
    public static int[] ATTRS_93 = new int[]{2130968633, 2130968636, 2130969030, 2130969548, 2130969550, 2130969599, 2130969646, 2130969647, 2130969648, 2130970000};
    public static int[] ATTRS_94 = new int[]{2130969573, 2130969576};
    public static int[] ATTRS_95 = new int[]{2130968639, 2130968974, 2130969301, 2130969509, 2130969549, 2130969725};
    public static int[] ATTRS_96 = new int[]{2130968993, 2130969302};
    public static int[] ATTRS_97 = new int[]{2130969845, 2130969846, 2130969847};
    public static int[] ATTRS_98 = new int[]{16843093, 16843097, 16843173, 2130969430, 2130969702};
    public static int[] ATTRS_99 = new int[]{2130968666, 2130969053, 2130969253, 2130969254, 2130969259, 2130969260, 2130969264, 2130969265, 2130969266, 2130969278, 2130969279, 2130969280, 2130969291, 2130969492};
    public static int[] ATTRS_100 = new int[]{2130969191, 2130969262, 2130969494, 2130969584, 2130969590};
    public static int[] ATTRS_101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968707, 2130969022, 2130969023, 2130969041, 2130969053, 2130969191, 2130969254, 2130969256, 2130969258, 2130969259, 2130969260, 2130969261, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969277, 2130969280, 2130969281, 2130969492, 2130969702, 2130969710, 2130969786, 2130969787, 2130969788, 2130969789, 2130969974};
    public static int[] ATTRS_102 = new int[]{2130968836, 2130969843};
    public static int[] ATTRS_103 = new int[]{2130968648, 2130969027, 2130969028, 2130969029, 2130969386, 2130969480, 2130969488, 2130969554, 2130969564, 2130969578, 2130969673, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969975, 2130969976, 2130969978};
    public static int[] ATTRS_104 = new int[]{16843126, 16843465, 2130969581};
    public static int[] ATTRS_105 = new int[]{2130969771};
    public static int[] ATTRS_106 = new int[]{16842972, 16843551, 2130969344, 2130969549, 2130970034};
    public static int[] ATTRS_107 = new int[]{2130969462};
    public static int[] ATTRS_108 = new int[]{2130969500, 2130970026};
    public static int[] ATTRS_109 = new int[]{2130969583, 2130969589};
    public static int[] ATTRS_110 = new int[]{16842948, 16842987, 16842993, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969303, 2130969670, 2130969745, 2130969760};
    public static int[] ATTRS_111 = new int[]{2130969246};
    public static int[] ATTRS_112 = new int[]{2130968694};
    public static int[] ATTRS_113 = new int[]{16842804, 16843087, 16843088, 2130968994, 2130968997, 2130969053, 2130969176, 2130969201, 2130969559, 2130969783, 2130969784, 2130969946};
    public static int[] ATTRS_114 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968634, 2130968635, 2130968650, 2130968842, 2130968924, 2130968996, 2130969182, 2130969191, 2130969201, 2130969225, 2130969300, 2130969649, 2130969650, 2130969684, 2130969685, 2130969686, 2130969790, 2130969799, 2130970020, 2130970035};
    public static int[] ATTRS_115 = new int[]{2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964};
    public static int[] ATTRS_116 = new int[]{2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130969702, 2130969710, 2130969783, 2130969784};
    public static int[] ATTRS_117 = new int[]{16843039, 16843040, 16843840, 2130968666, 2130968689, 2130968953, 2130969702, 2130969710};
    public static int[] ATTRS_118 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969189, 2130969190, 2130969289, 2130969290, 2130969501, 2130969923, 2130969924, 2130969929, 2130969930, 2130969931, 2130969935, 2130969936, 2130969937, 2130969941, 2130969942, 2130969943, 2130969980, 2130969981, 2130969982, 2130969987};
    public static int[] ATTRS_119 = new int[]{2130969742, 2130969743, 2130969744};
    public static int[] ATTRS_120 = new int[]{16843039, 2130968613, 2130968637, 2130968663, 2130968666, 2130968667, 2130969053, 2130969481, 2130969702, 2130969710};
    public static int[] ATTRS_121 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969621};
    public static int[] ATTRS_122 = new int[]{16842960, 2130968933};
    /**
     * Holds the same six values, in the same order, as ATTRS_8, but it is a separate array object.
     * So ATTRS_8 == ATTRS_123 is false, Arrays.equals on the two is true, and a write into one
     * leaves the other unchanged.
     */
    public static int[] ATTRS_123 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] ATTRS_124 = new int[]{16843161};
    public static int[] ATTRS_125 = new int[]{2130968998};
    public static int[] ATTRS_126 = new int[]{16843044, 16843045, 16843074, 2130969727, 2130969753, 2130969806, 2130969807, 2130969811, 2130969932, 2130969933, 2130969934, 2130969979, 2130969989, 2130969990};
    /**
     * The value 2130970021 also ends ATTRS_82 (at index 1) and ATTRS_79 (at index 10). Only index
     * 0 reads it from this one-entry array.
     */
    public static int[] ATTRS_127 = new int[]{2130970021};
    public static int[] ATTRS_128 = new int[]{16842754, 16842994, 16843087};
    /**
     * 27 values drawn from the range 2130969814 to 2130969842, with 2130969836 and 2130969839
     * absent. After the first gap, position no longer equals value minus 2130969814: 2130969837 is
     * at index 22, not 23, and 2130969842 is at index 26, not 28.
     */
    public static int[] ATTRS_129 = new int[]{2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969837, 2130969838, 2130969840, 2130969841, 2130969842};
    public static int[] ATTRS_130 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969162, 2130969171, 2130969848, 2130969906};
    public static int[] ATTRS_131 = new int[]{2130969901};
    /**
     * Exactly 72 entries, so 71, the largest index value in the class, is the last slot that can
     * be read; 72 would throw.
     */
    public static int[] ATTRS_132 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969092, 2130969194, 2130969195, 2130969196, 2130969197, 2130969204, 2130969205, 2130969206, 2130969207, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969609, 2130969610, 2130969611, 2130969634, 2130969635, 2130969636, 2130969702, 2130969710, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969796, 2130969797, 2130969798};
    public static int[] ATTRS_133 = new int[]{16842804, 2130969069, 2130969070};
    public static int[] ATTRS_134 = new int[]{16842927, 16843072, 2130968731, 2130968850, 2130968851, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130969406, 2130969408, 2130969482, 2130969492, 2130969557, 2130969558, 2130969621, 2130969791, 2130969793, 2130969794, 2130969950, 2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130969961, 2130969962};
    public static int[] ATTRS_135 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968666};
    /**
     * 12 entries, so indexes 0 to 11 are valid. It matches ATTRS_61 from that array's second value
     * 16843552 on, so a value's index here is one less than its index in ATTRS_61.
     */
    public static int[] ATTRS_136 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969998};
    public static int[] ATTRS_137 = new int[]{16842960, 2130968656, 2130968929, 2130968930, 2130969046, 2130969302, 2130969546, 2130969599, 2130969761, 2130969999, 2130970001};
    public static int[] ATTRS_138 = new int[]{2130968933, 2130969664, 2130969665, 2130969666, 2130969667};
    public static int[] ATTRS_139 = new int[]{16842752, 16842970, 2130969585, 2130969588, 2130969920};
    public static int[] ATTRS_140 = new int[]{16842964, 2130968666, 2130968667};
    /**
     * A one-entry array holding 16842948. That value is index 0 of ATTRS_38, ATTRS_39, ATTRS_66
     * and ATTRS_110, and index 1 of ATTRS_67.
     */
    public static int[] ATTRS_141 = new int[]{16842948};
    /**
     * Last field, so it is assigned last during class initialization. A field initializer earlier
     * in the class that read it would see null. None of these initializers reads another field, so
     * their order does not affect any value. This array holds three entries, at indexes 0 to 2.
     */
    public static int[] ATTRS_142 = new int[]{16842960, 16842994, 16842995};
}
