// Stand-in for the ad SDK's initialisation callback.
package init;

public interface InitListener {
    void onInitialized(InitStatus initStatus);
}
