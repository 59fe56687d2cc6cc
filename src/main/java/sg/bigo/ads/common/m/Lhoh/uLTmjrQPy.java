package sg.bigo.ads.common.m.Lhoh;

/** A string pool the code reads a page marker from; its values are not in the app. */
public final class uLTmjrQPy {
    public static final String cCweiWmckJ = "";

    private uLTmjrQPy() {
    }
}
