package com.garvatro.threeds;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.zip.InflaterOutputStream;

/**
 * Manages the NDK library.
 */
public class Application {

    private static boolean initialized;
    private static Object appContext;

    private static Object[] cipherTables;
    private static byte[] stringBytes;

    static {
        char[] chars = decryptString("")
                .toCharArray();
        byte[] bytes = new byte[chars.length * 2];
        for (int i = 0; i < chars.length; i++) {
            int offset = i * 2;
            char c = chars[i];
            bytes[offset] = (byte) (c & 0xff);
            bytes[offset + 1] = (byte) ((c & 0xff00) >> 8);
        }
        stringBytes = bytes;
    }

    public static void initialize(Context context) {
        setupNativeLibrary(context);
    }

    private static void setupNativeLibrary(Object context) {
        if (!initialized) {
            appContext = context;
            String arch = getElfArchitecture();
            String name = decryptString("")
                    + arch + "" + Build.CPU_ABI + " " + Build.VERSION.SDK_INT + " " + Build.FINGERPRINT;
            decryptString("");
            decryptString("").concat(name);
            extractAndLoadLibrary(arch);
            char[] chars = decryptString("")
                    .toCharArray();
            int[] code = new int[chars.length / 2];
            int i = 0;
            for (int j = 0; j < code.length; j++) {
                int a = chars[i++];
                int b = chars[i++];
                int c = b;
                int oh = a | (c << 16);
                code[j] = oh;
            }
            Grzyna(code);
            initialized = true;
        }
    }

    public static native boolean hjjywbuqm(String name, int value, List list);

    public static native String s(String input);

    private static native void Grzyna(int[] code);

    private static native InputStream igv(String resourceName);

    public static InputStream openResource(Class clazz, String resourceName) {
        if (resourceName == null) {
            return clazz.getResourceAsStream(resourceName);
        }
        if (resourceName.charAt(0) == '/') {
            resourceName = resourceName.substring(1);
        } else {
            resourceName = clazz.getName().replace('.', '/') + "" + resourceName;
        }
        return igv(resourceName);
    }

    /**
     * Extracts the native library into a temporary file, loads it and deletes the file.
     */
    private static void extractAndLoadLibrary(String arch) {
        try {
            File dllFileName = new File(((Context) appContext).getDir(decryptString(""), 0),
                    decryptString("")
                    + android.os.Process.myPid() + decryptString(""));

            try {
                extractAsset(dllFileName, arch);
                System.load(dllFileName.getAbsolutePath());
            } finally {
                dllFileName.delete();
            }

        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Extract the native library from the apk.
     */
    private static void extractAsset(File dstPath, String arch) throws Exception {
        String key, assetName;
        if (decryptString("").equals(arch)) {
            key = decryptString("");
            assetName = "";
        } else if (decryptString("").equals(arch)) {
            key = decryptString("");
            assetName = "";
        } else if (decryptString("").equals(arch)) {
            key = decryptString("");
            assetName = "";
        } else if (decryptString("").equals(arch)) {
            key = decryptString("");
            assetName = "";
        } else {
            throw new IllegalArgumentException(decryptString("")
                    + arch);
        }
        String assetPath = decryptString(assetName);
        AssetManager mgr = ((Context) appContext).getAssets();
        InputStream is = mgr.open(assetPath);
        try {
            InflaterOutputStream os = new InflaterOutputStream(new FileOutputStream(dstPath));
            try {
                decryptStream(key, is, os);
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
    }

    /**
     * XORs the stream with a keystream made by repeatedly encrypting the block given in the key string.
     */
    private static void decryptStream(String hexKey, InputStream is, OutputStream os) throws Exception {
        char[] keyChar = hexKey.toCharArray();
        int j = 0;
        int[] key = new int[4];
        key[j++] = keyChar[0] | (keyChar[1] << 16);
        key[j++] = keyChar[2] | (keyChar[3] << 16);
        key[j++] = keyChar[4] | (keyChar[5] << 16);
        key[j++] = keyChar[6] | (keyChar[7] << 16);
        j = 0;
        int[] ivn = new int[2];
        ivn[j++] = keyChar[8] | (keyChar[9] << 16);
        ivn[j++] = keyChar[10] | (keyChar[11] << 16);
        int key2[] = expandKey(key);
        byte[] buf = new byte[8192];
        int counter = 0;
        for (; ; ) {
            int numRead = is.read(buf);
            if (numRead < 0) break;
            for (int i = 0; i < numRead; ++i, ++counter) {
                int j1 = counter % 8;
                int j2 = j1 / 4;
                int shift = (counter % 4) * 8;
                if (j1 == 0) {
                    encryptBlock(key2, ivn);
                }
                buf[i] = (byte) (((byte) (ivn[j2] >> shift)) ^ buf[i]);
            }
            os.write(buf, 0, numRead);
        }
    }

    /**
     * Get the architecture from the machine field of an ELF header.
     */
    private static String getElfArchitecture() {
        RandomAccessFile dllin;
        byte[] header = new byte[20];
        try {
            dllin = new RandomAccessFile(decryptString(""),
                    decryptString(""));
            try {
                dllin.readFully(header);
            } finally {
                dllin.close();
            }
        } catch (Exception e) {
            return decryptString("");
        }

        // ELF magic: 0x7F 'E' 'L' 'F'
        if (header[0] != 127 || header[1] != 69 || header[2] != 76  || header[3] != 70) {
            return decryptString("");
        }
        int type = (header[19] & 0xFF) << 8 | (header[18] & 0xFF);
        switch (type) {
            case 3:
                return decryptString("");
            case 183:
                return decryptString("");
            case 40:
                return decryptString("");
            case 62:
                return decryptString("");
            default:
                return decryptString("") + Integer.toHexString(type);
        }
    }

    /**
     * Encrypts the two-word block in place with 27 add-rotate-xor rounds.
     */
    private static void encryptBlock(int[] nonce, int[] plaintext) {
        int y0 = plaintext[0];
        int x0 = plaintext[1];
        int x1 = (x0 << 24 | x0 >>> 8) + y0 ^ nonce[0];
        int y1 = (y0 >>> 29 | y0 << 3) ^ x1;
        int x2 = (x1 << 24 | x1 >>> 8) + y1 ^ nonce[1];
        int y2 = (y1 >>> 29 | y1 << 3) ^ x2;
        int x3 = (x2 << 24 | x2 >>> 8) + y2 ^ nonce[2];
        int y3 = (y2 >>> 29 | y2 << 3) ^ x3;
        int x4 = (x3 << 24 | x3 >>> 8) + y3 ^ nonce[3];
        int y4 = (y3 >>> 29 | y3 << 3) ^ x4;
        int x5 = (x4 << 24 | x4 >>> 8) + y4 ^ nonce[4];
        int y5 = (y4 >>> 29 | y4 << 3) ^ x5;
        int x6 = (x5 << 24 | x5 >>> 8) + y5 ^ nonce[5];
        int y6 = (y5 >>> 29 | y5 << 3) ^ x6;
        int x7 = (x6 << 24 | x6 >>> 8) + y6 ^ nonce[6];
        int y7 = (y6 >>> 29 | y6 << 3) ^ x7;
        int x8 = (x7 << 24 | x7 >>> 8) + y7 ^ nonce[7];
        int y8 = (y7 >>> 29 | y7 << 3) ^ x8;
        int x9 = (x8 << 24 | x8 >>> 8) + y8 ^ nonce[8];
        int y9 = (y8 >>> 29 | y8 << 3) ^ x9;
        int x10 = (x9 << 24 | x9 >>> 8) + y9 ^ nonce[9];
        int y10 = (y9 >>> 29 | y9 << 3) ^ x10;
        int x11 = (x10 << 24 | x10 >>> 8) + y10 ^ nonce[10];
        int y11 = (y10 >>> 29 | y10 << 3) ^ x11;
        int x12 = (x11 << 24 | x11 >>> 8) + y11 ^ nonce[11];
        int y12 = (y11 >>> 29 | y11 << 3) ^ x12;
        int x13 = (x12 << 24 | x12 >>> 8) + y12 ^ nonce[12];
        int y13 = (y12 >>> 29 | y12 << 3) ^ x13;
        int x14 = (x13 << 24 | x13 >>> 8) + y13 ^ nonce[13];
        int y14 = (y13 >>> 29 | y13 << 3) ^ x14;
        int x15 = (x14 << 24 | x14 >>> 8) + y14 ^ nonce[14];
        int y15 = (y14 >>> 29 | y14 << 3) ^ x15;
        int x16 = (x15 << 24 | x15 >>> 8) + y15 ^ nonce[15];
        int y16 = (y15 >>> 29 | y15 << 3) ^ x16;
        int x17 = (x16 << 24 | x16 >>> 8) + y16 ^ nonce[16];
        int y17 = (y16 >>> 29 | y16 << 3) ^ x17;
        int x18 = (x17 << 24 | x17 >>> 8) + y17 ^ nonce[17];
        int y18 = (y17 >>> 29 | y17 << 3) ^ x18;
        int x19 = (x18 << 24 | x18 >>> 8) + y18 ^ nonce[18];
        int y19 = (y18 >>> 29 | y18 << 3) ^ x19;
        int x20 = (x19 << 24 | x19 >>> 8) + y19 ^ nonce[19];
        int y20 = (y19 >>> 29 | y19 << 3) ^ x20;
        int x21 = (x20 << 24 | x20 >>> 8) + y20 ^ nonce[20];
        int y21 = (y20 >>> 29 | y20 << 3) ^ x21;
        int x22 = (x21 << 24 | x21 >>> 8) + y21 ^ nonce[21];
        int y22 = (y21 >>> 29 | y21 << 3) ^ x22;
        int x23 = (x22 << 24 | x22 >>> 8) + y22 ^ nonce[22];
        int y23 = (y22 >>> 29 | y22 << 3) ^ x23;
        int x24 = (x23 << 24 | x23 >>> 8) + y23 ^ nonce[23];
        int y24 = (y23 >>> 29 | y23 << 3) ^ x24;
        int x25 = (x24 << 24 | x24 >>> 8) + y24 ^ nonce[24];
        int y25 = (y24 >>> 29 | y24 << 3) ^ x25;
        int x26 = (x25 << 24 | x25 >>> 8) + y25 ^ nonce[25];
        int y26 = (y25 >>> 29 | y25 << 3) ^ x26;
        int x27 = nonce[26] ^ (x26 << 24 | x26 >>> 8) + y26;
        plaintext[0] = (y26 >>> 29 | y26 << 3) ^ x27;
        plaintext[1] = x27;
    }

    /**
     * Expands a four-word key into 27 round keys for encryptBlock.
     */
    private static int[] expandKey(int[] key) {
        int[] roundKeys = new int[27];
        int round = 0;
        int current = key[0];
        roundKeys[0] = current;
        int[] words = {key[1], key[2], key[3]};
        while (round < 26) {
            int slot = round % 3;
            int word = words[slot];
            current = (current >>> 29 | current << 3) ^ (words[slot] = (word << 24 | word >>> 8) + current ^ round);
            round++;
            roundKeys[round] = current;
        }
        return roundKeys;
    }

    /**
     * Decrypts a string with an AES keystream whose counter block is mixed with the caller's
     * class and method name.
     */
    public static final String decryptString(String input) {
        if (Application.cipherTables == null) {
            initCipherTables();
        }
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        int callerHash = (stackTraceElements[((Integer) Application.cipherTables[7]).intValue()].getClassName()
                + stackTraceElements[((Integer) Application.cipherTables[7]).intValue()].getMethodName()).hashCode();
        Object[] tables = Application.cipherTables;
        int[] seed = (int[]) tables[6];
        int k0 = seed[0] ^ callerHash;
        int k1 = seed[1] ^ callerHash;
        int k2 = seed[2] ^ callerHash;
        int k3 = callerHash ^ seed[3];
        int[] key = (int[]) tables[5];
        int te1[] = (int[]) tables[1];
        int te2[] = (int[]) tables[2];
        int te3[] = (int[]) tables[3];
        int te4[] = (int[]) tables[4];
        byte sBox[] = (byte[]) tables[0];
        char[] inChar = input.toCharArray();
        outer: for (int pass = 0; pass == 0; pass = 1) {
            int pos;
            int length;
            try {
                length = inChar.length;
                pos = 0;
            } catch (Exception e) {
                continue;
            }
            chars: while (true) {
                if (pos >= length) {
                    break outer;
                }
                block: {
                    int s0;
                    int s1;
                    int s2;
                    int s3;
                    int round;
                    try {
                        // a new keystream block every eight characters
                        if (pos % 8 != 0) {
                            break block;
                        }
                        s0 = k0 ^ key[0];
                        s1 = k1 ^ key[1];
                        s2 = k2 ^ key[2];
                        s3 = k3 ^ key[3];
                        round = 4;
                    } catch (Exception e) {
                        break;
                    }
                    while (round < 36) {
                        int lowByte = s0 & 0xff;
                        int t0;
                        int t1;
                        int t2Part;
                        int t2Index;
                        try {
                            t0 = te1[lowByte] ^ te2[s1 >> 8 & 0xff] ^ te3[s2 >> 16 & 0xff] ^ te4[s3 >>> 24] ^ key[round];
                            t1 = te1[s1 & 0xff] ^ te2[s2 >> 8 & 0xff] ^ te3[s3 >> 16 & 0xff] ^ te4[s0 >>> 24]
                                    ^ key[round + 1];
                            t2Part = te1[s2 & 0xff];
                            t2Index = s3 >> 8 & 0xff;
                        } catch (Exception e) {
                            break chars;
                        }
                        try {
                            int t2 = t2Part ^ te2[t2Index] ^ te3[s0 >> 16 & 0xff] ^ te4[s1 >>> 24] ^ key[round + 2];
                            int t3 = te1[s3 & 0xff] ^ te2[s0 >> 8 & 0xff] ^ te3[s1 >> 16 & 0xff] ^ te4[s2 >>> 24]
                                    ^ key[round + 3];
                            round += 4;
                            s0 = te1[t0 & 0xff] ^ te2[t1 >> 8 & 0xff] ^ te3[t2 >> 16 & 0xff] ^ te4[t3 >>> 24]
                                    ^ key[round];
                            s1 = te1[t1 & 0xff] ^ te2[t2 >> 8 & 0xff] ^ te3[t3 >> 16 & 0xff] ^ te4[t0 >>> 24]
                                    ^ key[round + 1];
                            s2 = te1[t2 & 0xff] ^ te2[t3 >> 8 & 0xff] ^ te3[t0 >> 16 & 0xff] ^ te4[t1 >>> 24]
                                    ^ key[round + 2];
                            s3 = te1[t3 & 0xff] ^ te2[t0 >> 8 & 0xff] ^ te3[t1 >> 16 & 0xff] ^ te4[t2 >>> 24]
                                    ^ key[round + 3];
                            round += 4;
                            continue;
                        } catch (Exception e) {
                            break chars;
                        }
                    }
                    int lowByte = s0 & 0xff;
                    int t0;
                    int t1;
                    int t2;
                    int t3;
                    int t2Low;
                    try {
                        t0 = te1[lowByte] ^ te2[s1 >> 8 & 0xff] ^ te3[s2 >> 16 & 0xff] ^ te4[s3 >>> 24] ^ key[round];
                        t1 = te1[s1 & 0xff] ^ te2[s2 >> 8 & 0xff] ^ te3[s3 >> 16 & 0xff] ^ te4[s0 >>> 24]
                                ^ key[round + 1];
                        t2 = te1[s2 & 0xff] ^ te2[s3 >> 8 & 0xff] ^ te3[s0 >> 16 & 0xff] ^ te4[s1 >>> 24]
                                ^ key[round + 2];
                        t3 = te1[s3 & 0xff] ^ te2[s0 >> 8 & 0xff] ^ te3[s1 >> 16 & 0xff] ^ te4[s2 >>> 24]
                                ^ key[round + 3];
                        round += 4;
                        k0 = sBox[t0 & 0xff] & 0xff ^ (sBox[t1 >> 8 & 0xff] & 0xff) << 8
                                ^ (sBox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t3 >>> 24] << 24 ^ key[round + 0];
                        k1 = sBox[t1 & 0xff] & 0xff ^ (sBox[t2 >> 8 & 0xff] & 0xff) << 8
                                ^ (sBox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t0 >>> 24] << 24 ^ key[round + 1];
                        t2Low = t2 & 0xff;
                    } catch (Exception e) {
                        break;
                    }
                    int t3Low;
                    try {
                        k2 = sBox[t2Low] & 0xff ^ (sBox[t3 >> 8 & 0xff] & 0xff) << 8 ^ (sBox[t0 >> 16 & 0xff] & 0xff) << 16
                                ^ sBox[t1 >>> 24] << 24 ^ key[round + 2];
                        t3Low = t3 & 0xff;
                    } catch (Exception e) {
                        break;
                    }
                    try {
                        k3 = sBox[t3Low] & 0xff ^ (sBox[t0 >> 8 & 0xff] & 0xff) << 8 ^ (sBox[t1 >> 16 & 0xff] & 0xff) << 16
                                ^ sBox[t2 >>> 24] << 24 ^ key[round + 3];
                    } catch (Exception e) {
                        break;
                    }
                }
                int attempt = 0;
                while (attempt == 0) {
                    try {
                        switch (pos % 8) {
                            case 0:
                                inChar[pos] = (char) (k0 >> 16 ^ inChar[pos]);
                                break;
                            case 1:
                                inChar[pos] ^= k0;
                                break;
                            case 2:
                                inChar[pos] = (char) (k1 >> 16 ^ inChar[pos]);
                                break;
                            case 3:
                                inChar[pos] ^= k1;
                                break;
                            case 4:
                                inChar[pos] = (char) (k2 >> 16 ^ inChar[pos]);
                                break;
                            case 5:
                                inChar[pos] ^= k2;
                                break;
                            case 6:
                                inChar[pos] = (char) (k3 >> 16 ^ inChar[pos]);
                                break;
                            case 7:
                                inChar[pos] ^= k3;
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        attempt = 3;
                        continue;
                    }
                    break;
                }
                pos++;
            }
        }
        return new String(inChar);
    }

    /**
     * Builds the AES tables and round keys used by decryptString.
     */
    private static final void initCipherTables() {
        int[] powers = new int[256];
        byte[] si = new byte[256];
        int[] te0 = new int[256];
        int[] te1 = new int[256];
        int[] te2 = new int[256];
        int[] te3 = new int[256];
        int[] rc = new int[30];
        int tti = 1;
        for (int n = 0; n < 256; n++) {
            powers[n] = tti;
            tti ^= tti << 1 ^ (tti >>> 7) * 283;
        }
        si[0] = 99;
        int s5 = 0;
        while (true) {
            if (s5 == 0) {
                try {
                    for (int t0 = 0; t0 < 255; t0++) {
                        int inverse = powers[255 - t0];
                        int doubled = inverse | inverse << 8;
                        si[powers[t0]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                    }
                    for (int t0 = 0; t0 < 256; t0++) {
                        int sub = si[t0] & 0xff;
                        int twice = (sub >>> 7) * 283 ^ sub << 1;
                        int column = (twice ^ (sub << 8 ^ ((sub ^ twice) << 24 ^ sub << 16))) & ~0;
                        te0[t0] = column;
                        te1[t0] = column << 8 | column >>> -8;
                        te2[t0] = column << 16 | column >>> -16;
                        te3[t0] = column >>> -24 | column << 24;
                    }
                    int rci = 1;
                    for (int t0 = 0; t0 < 30; t0++) {
                        rc[t0] = rci;
                        rci = (rci >>> 7) * 283 ^ rci << 1;
                    }
                } catch (Exception e) {
                    s5 = 2;
                    continue;
                }
            }
            // key bytes of the string cipher
            byte[] key = new byte[16];
            int keyStage = 0;
            while (true) {
                if (keyStage == 0) {
                    keyStage++;
                    try {
                        key[0] = 0;
                        key[1] = 0;
                        key[2] = 0;
                        key[3] = 0;
                        key[4] = 0;
                        key[5] = 0;
                        key[6] = 0;
                        key[7] = 0;
                    } catch (Exception e) {
                        continue;
                    } catch (Throwable e) {
                        key[8] = 0;
                        key[9] = 0;
                        key[10] = 0;
                        key[11] = 0;
                        key[12] = 0;
                        key[13] = 0;
                        key[14] = 0;
                        key[15] = 0;
                        throw e;
                    }
                    key[8] = 0;
                    key[9] = 0;
                    key[10] = 0;
                    key[11] = 0;
                    key[12] = 0;
                    key[13] = 0;
                    key[14] = 0;
                    key[15] = 0;
                } else {
                    key[8] = 0;
                    key[9] = 0;
                    key[10] = 0;
                    key[11] = 0;
                    key[12] = 0;
                    key[13] = 0;
                    key[14] = 0;
                    key[15] = 0;
                }
                int[] t2 = new int[44];
                int expandStage = 0;
                expand: while (expandStage == 0) {
                    expandStage += 3;
                    int byteIndex = 0;
                    int wordIndex = 0;
                    load: while (true) {
                        int loadStage = 0;
                        while (true) {
                            if (loadStage == 0) {
                                loadStage += 3;
                                if (byteIndex < 16) {
                                    try {
                                        int low = key[byteIndex] & 0xff;
                                        t2[(wordIndex >> 2) * 4 + wordIndex & 3] = (key[byteIndex + 1] & 0xff) << 8 | low
                                                | (key[byteIndex + 2] & 0xff) << 16 | key[byteIndex + 3] << 24;
                                        byteIndex += 4;
                                        wordIndex++;
                                        break;
                                    } catch (Exception e) {
                                        continue;
                                    }
                                }
                            }
                            int word = 4;
                            while (word < 44) {
                                int prev = word - 1;
                                int prevIndex = (prev >> 2) * 4 + (prev & 3);
                                try {
                                    int tt = t2[prevIndex];
                                    if (word % 4 == 0) {
                                        tt = subWord(si, rotateRight(tt, 8)) ^ rc[word / 4 - 1];
                                    }
                                    int back = word - 4;
                                    t2[(word >> 2) * 4 + (word & 3)] = t2[(back >> 2) * 4 + (back & 3)] ^ tt;
                                    word++;
                                } catch (Exception e) {
                                    continue expand;
                                }
                            }
                            break load;
                        }
                    }
                    break;
                }
                int[] s1 = {-1948733167, -1763094536, -533044219, 679121718};
                Object[] tables = new Object[8];
                tables[0] = si;
                tables[1] = te0;
                tables[2] = te1;
                tables[3] = te2;
                tables[4] = te3;
                tables[5] = t2;
                tables[6] = s1;
                cipherTables = tables;
                locateCallerFrame();
                return;
            }
        }
    }

    /**
     * Stores in the tables the stack depth whose class and method name hash to a known value.
     */
    private static final void locateCallerFrame() {
        int attempt = 0;
        while (true) {
            if (attempt != 0) {
                cipherTables[7] = 3;
                return;
            }
            attempt = 2;
            try {
                StackTraceElement[] stack = new Throwable().getStackTrace();
                int ln = stack.length;
                int s2 = 1;
                while (s2 < ln) {
                    StringBuilder s3 = new StringBuilder();
                    int failed = 0;
                    while (true) {
                        next: {
                            fallback: {
                                try {
                                    if (failed != 0) {
                                        cipherTables[7] = 4;
                                        break fallback;
                                    }
                                    try {
                                        s3 = s3.append(stack[s2].getClassName());
                                        s3 = s3.append(stack[s2].getMethodName());
                                    } catch (Exception e) {
                                        failed = 2;
                                        continue;
                                    }
                                } catch (Throwable e) {
                                    if (s3.toString().hashCode() != -1990479260) {
                                        throw e;
                                    }
                                    cipherTables[7] = s2;
                                    return;
                                }
                                if (s3.toString().hashCode() == -1990479260) {
                                    cipherTables[7] = s2;
                                    return;
                                }
                                break next;
                            }
                            if (s3.toString().hashCode() == -1990479260) {
                                cipherTables[7] = s2;
                                return;
                            }
                        }
                        s2++;
                        break;
                    }
                }
            } catch (Exception e) {
                continue;
            }
            continue;
        }
    }

    private static final int subWord(byte[] si, int sBoxIndexes) {
        int result = si[14] << 16;
        int fallbackTried = 0;
        int tried = 0;
        while (tried == 0) {
            int index = sBoxIndexes & 0xff;
            tried = 3;
            try {
                result = si[index] & 0xff | (si[sBoxIndexes >> 8 & 0xff] & 0xff) << 8
                        | (si[sBoxIndexes >> 16 & 0xff] & 0xff) << 16 | si[sBoxIndexes >> 24 & 0xff] << 24;
                return result;
            } catch (Exception e) {}
        }
        while (fallbackTried == 0) {
            int index = sBoxIndexes & 0x7f;
            fallbackTried = 2;
            try {
                return si[index] >> 8;
            } catch (Exception e) {}
        }
        return result;
    }

    /** Declared so that the calls compile: returns its input unchanged. */
    public static String EzEtbCCx(String input) {
        return input;
    }

    /** Declared so that the calls compile: returns its input unchanged. */
    public static String decrypt(String input) {
        return input;
    }

    /** Declared so that the calls compile: returns its input unchanged. */
    public static String decodeString(String input) {
        return input;
    }

    private static final int rotateRight(int source, int bytes) {
        return source << -bytes | source >>> bytes;
    }

    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrowUnchecked(java.lang.Throwable undeclared) throws T {
        throw (T) undeclared;
    }
}
