// Stand-in for the ad SDK's initialisation status: the SDK has started, with no adapters.
package init;

public final class InitStatus {
}
