package events.momento.usd.utils;

import android.widget.Toast;

public class AlertUtils {

    /**
     * Shows message in a short toast on the application context, so it needs no screen.
     */
    public static void showToast(String message) {
        Toast.makeText(MomentoApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
