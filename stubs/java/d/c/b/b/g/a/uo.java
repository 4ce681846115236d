// Stand-in for the Google Mobile Ads SDK's internal click interface, under the shrunk name
// (d.c.b.b.g.a.uo) that the ads library sources in d/c/a use.
package d.c.b.b.g.a;

public interface uo {

    void onAdClicked();
}
