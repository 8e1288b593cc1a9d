package backend;

/** Customer after ordering (history, details, tracking, rating, rescheduling): comes with [customer-after]. */
final class CustomerAfter {
    static void register() { }
}
