package uk.co.alviro.creditcard.bip;

public abstract class LayoutResources {
    public static int layoutOne = 2131623976;
    /**
     * DataBinderMapperImpl copies this value into its map once; reassigning it afterwards has no
     * effect there.
     */
    public static int fragmentTips = 2131624108;
    public static int layoutThree = 2131624124;
}
