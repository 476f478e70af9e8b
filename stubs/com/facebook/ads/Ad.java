// Stand-in for the second ad service's ad type.
package com.facebook.ads;

public interface Ad {
}
