package backend;

/**
 * Google web services from Store.seed "places": maps/api/place/autocomplete/json, maps/api/place/details/json and
 * maps/api/directions/json (routes with an encoded polyline), registered with open(...) under those paths: later issues.
 */
final class Google {
    static void register() { }
}
