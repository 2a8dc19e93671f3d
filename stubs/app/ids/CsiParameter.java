// Stand-in for the ad SDK's reporting parameter: a name and its version.
package app.ids;

public final class CsiParameter {
    public final String name;
    public final long version;

    public CsiParameter(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
