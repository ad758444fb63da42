package d.a.a.a;

/**
 * Stand-in for Fabric's Kit (not served by any registry): a part that Fabric starts. c() does its
 * start-up work; m() and o() name it and its version.
 */
public abstract class m<Result> {

    protected abstract Result c();

    public abstract String m();

    public abstract String o();
}
