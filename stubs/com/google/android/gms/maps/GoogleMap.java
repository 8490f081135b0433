// Stand-in for Google Play services Maps (not served here): the map object, with no renderer behind it.
package com.google.android.gms.maps;

public class GoogleMap {
}
