/*
 * When run, checks parent.val$c.t() for non-null; only then calls i1(null) on val$c and passes
 * val$c and its N() to this$0.K0.
 */
package androidx.fragment.app;

class FragmentManagerImpl$2$1 implements Runnable {
    final FragmentManagerImpl$2 parent;

    FragmentManagerImpl$2$1(FragmentManagerImpl$2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.val$c.t() != null) {
            parent.val$c.i1(null);
            parent.this$0.K0(parent.val$c, parent.val$c.N(), 0, 0, false);
        }
    }
}
