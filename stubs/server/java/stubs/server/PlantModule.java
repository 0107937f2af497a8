package stubs.server;

final class PlantModule {
    private PlantModule() {
    }

    static void register() {
    }
}
