package stubs.server;

final class MiscModule {
    private MiscModule() {
    }

    static void register() {
    }
}
