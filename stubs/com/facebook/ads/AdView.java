// Stand-in for Audience Network's AdView (an ad service, not served here): only a field type.
package com.facebook.ads;

public class AdView {
}
