// Stand-in for the ad SDK's full-screen ad callback: shown, failed to show, dismissed.
package h1;

public abstract class j_2 {
    public abstract void b();

    public abstract void c(a_2 adError);

    public abstract void e();
}
