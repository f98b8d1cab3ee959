package app.resources;

/**
 * Both values are compile-time constants, so readers compile in these literal numbers.
 */
public final class LayoutIds {

    public final static int mainLayout = 2130771980;
    public final static int detailLayout = 2130771981;
}
