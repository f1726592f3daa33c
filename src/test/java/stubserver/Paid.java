package stubserver;

/** Gives every company of the replacement servers a resume package and promotion points, or takes them away. */
public final class Paid {

    private Paid() {
    }

    public static void set(boolean paid) {
        Store.paid = paid;
    }
}
