package stubs.server;

final class SystemModule {
    private SystemModule() {
    }

    static void register() {
    }
}
