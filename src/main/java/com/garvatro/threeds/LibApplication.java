/*
 * Routes calls through static native entry points that take a leading int, with Java wrappers that
 * only reorder arguments. The native methods at the top take the int first; the ii overloads
 * accept it last and forward to the matching native overload. The dispatch, dispatchVoidWith,
 * resourceId and createInstance forms forward in turn to ii, ii_3, i(int) and i_3. No fields are
 * kept in Java, so all behaviour behind each int lives in the native implementations.
 */
package com.garvatro.threeds;

public class LibApplication {

    /**
     * Overloads differ only by argument shape, so Java picks one from the static types passed;
     * every wrapper below passes the int through unchanged.
     */
    public static native Object a(Object target);
    public static native void c(Object target, Object setterValue, Object receiver, Object fieldValue);
    /**
     * i(int) returns int and i_3(int) returns Object under separate names because Java overloads
     * cannot differ by return type alone.
     */
    public static native int i(int idx);
    public static native Object i_3(int idx);
    public static native Object i(int pos, Object instance);
    public static native Object i(int pos, Object instance, int argPos);
    public static native Object i(int pos, Object instance, int argPos, Object fieldNum);
    public static native Object i(int pos, Object instance, int argPos, Object executionNum, boolean bool);
    public static native Object i(int pos, Object instance, Object fieldNum);
    /**
     * i_5 and i_6 share parameter lists with the Object-returning i(int, Object) and i(int,
     * Object, Object), so they need distinct names to return void.
     */
    public static native void i_5(int pos, Object instance);
    public static native void i_6(int pos, Object instance, Object fieldValue);
    public static native void i(int pos, Object instance, Object fieldValue, int fieldNum);
    public static native void i(int pos, Object instance, Object fieldValue, int fieldNum, Object fieldValueToReturn);
    public static native void i(int pos, Object instance, Object fieldValue, Object setterValue);
    public static native void i(int pos, Object instance, Object fieldNum, Object fieldValue, Object fieldValueToReturn);
    public static native void i(int pos, Object instance, Object fieldNum, Object fieldValue, Object setterValue, Object fieldValueToReturn);
    public static native void i_4(int idx);
    public static native Object[] i_7(int fieldNum);
    public static native void u();


    /**
     * Moves the trailing int to the front, so ii(obj, 7) calls i(7, obj).
     */
    public static Object ii(Object instance, int fieldNum) {
        return i(fieldNum, instance);
    }

    /**
     * The last int becomes the leading argument and the first goes to argPos, so ii(obj, 2, 9)
     * calls i(9, obj, 2).
     */
    public static Object ii(Object instance, int fieldNum, int fieldNum2) {
        return i(fieldNum2, instance, fieldNum);
    }

    public static Object ii(Object instance, int fieldNum, Object fieldValue, int fieldNum2) {
        return i(fieldNum2, instance, fieldNum, fieldValue);
    }

    /**
     * The boolean makes this resolve to the five-argument native overload that ends in boolean.
     */
    public static Object ii(Object instance, int fieldNum, Object fieldValue, boolean bool, int fieldNum2) {
        return i(fieldNum2, instance, fieldNum, fieldValue, bool);
    }

    /**
     * With an Object before the int this resolves to i(int, Object, Object), not to the overload
     * taking an int argPos.
     */
    public static Object ii(Object instance, Object fieldValue, int fieldNum) {
        return i(fieldNum, instance, fieldValue);
    }

    /**
     * Void counterpart of ii(Object, int), named apart because the two parameter lists match.
     */
    public static void ii_2(Object instance, int fieldNum) {
        i_5(fieldNum, instance);
    }

    public static void ii_3(Object instance, Object fieldVAlue, int fieldNum) {
        i_6(fieldNum, instance, fieldVAlue);
    }

    /**
     * The second int becomes the leading argument and the first becomes fieldNum, so ii(obj, v, 3,
     * 8) calls i(8, obj, v, 3).
     */
    public static void ii(Object instance, Object fieldValue, int firstFieldNum, int secondFieldNum) {
        i(secondFieldNum, instance, fieldValue, firstFieldNum);
    }

    public static void ii(Object instance, Object fieldValue, int firstFieldNum, Object fieldValue2, int secondFieldNum) {
        i(secondFieldNum, instance, fieldValue, firstFieldNum, fieldValue2);
    }

    /**
     * All-Object arguments select the void native overloads, while the int still moves from last
     * to first.
     */
    public static void ii(Object instance, Object fieldValue, Object fieldValue2, int fieldNum) {
        i(fieldNum, instance, fieldValue, fieldValue2);
    }

    public static void ii(Object instance, Object fieldValue, Object fieldValue2, Object fieldValue3, int fieldNum) {
        i(fieldNum, instance, fieldValue, fieldValue2, fieldValue3);
    }

    public static void ii(Object instance, Object fieldValue, Object fieldValue2, Object fieldValue3, Object fieldValue4, int fieldNum) {
        i(fieldNum, instance, fieldValue, fieldValue2, fieldValue3, fieldValue4);
    }

    /**
     * The forms that the view bindings call: dispatch is ii, dispatchVoidWith is ii_3, resourceId is
     * i(int) and createInstance is i_3.
     */
    public static Object dispatch(Object instance, int fieldNum) {
        // Each dispatch overload forwards to the ii overload with the same parameter list, keeping
        // its argument order and return type.
        return ii(instance, fieldNum);
    }

    public static Object dispatch(Object instance, int fieldNum, int fieldNum2) {
        return ii(instance, fieldNum, fieldNum2);
    }

    public static Object dispatch(Object instance, int fieldNum, Object fieldValue, int fieldNum2) {
        return ii(instance, fieldNum, fieldValue, fieldNum2);
    }

    public static Object dispatch(Object instance, int fieldNum, Object fieldValue, boolean bool, int fieldNum2) {
        return ii(instance, fieldNum, fieldValue, bool, fieldNum2);
    }

    public static Object dispatch(Object instance, Object fieldValue, int fieldNum) {
        return ii(instance, fieldValue, fieldNum);
    }

    public static void dispatch(Object instance, Object fieldValue, Object fieldValue2, int fieldNum) {
        ii(instance, fieldValue, fieldValue2, fieldNum);
    }

    public static void dispatch(Object instance, Object fieldValue, Object fieldValue2, Object fieldValue3, int fieldNum) {
        ii(instance, fieldValue, fieldValue2, fieldValue3, fieldNum);
    }

    public static void dispatch(Object instance, Object fieldValue, Object fieldValue2, Object fieldValue3, Object fieldValue4, int fieldNum) {
        ii(instance, fieldValue, fieldValue2, fieldValue3, fieldValue4, fieldNum);
    }

    /**
     * Void form for an Object plus an int, where the plain dispatch with these arguments would
     * return an Object instead.
     */
    public static void dispatchVoidWith(Object instance, Object fieldValue, int fieldNum) {
        ii_3(instance, fieldValue, fieldNum);
    }

    public static int resourceId(int idx) {
        return i(idx);
    }

    public static Object createInstance(int idx) {
        return i_3(idx);
    }
}
