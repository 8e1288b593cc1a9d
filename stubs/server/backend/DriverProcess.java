package backend;

/** Driver carrying a job (status steps, photos, proof of delivery, finish, pause, re-assignment): comes with [driver-process]. */
final class DriverProcess {
    static void register() { }
}
