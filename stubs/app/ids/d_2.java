// Stand-in for the ad SDK's reporting parameter: a name and its version.
package app.ids;

public final class d_2 {
    public final String name;
    public final long version;

    public d_2(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
