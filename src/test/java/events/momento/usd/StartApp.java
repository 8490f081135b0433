package events.momento.usd;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as its users do (README): the backend stand-in, then the launcher activity; prints the
 * screen it settles on and saves it as target/screen.png. -Demail= and -Dtoken= start it signed in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public final AppRunner app = new AppRunner();

    @Test
    public void start() throws Exception {
        String email = System.getProperty("email");
        if (email != null) app.signIn(email, System.getProperty("token"));
        app.launch();
        Activity screen = app.settle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppRunner.visibleText(screen)) System.out.println("  " + text);
        File png = new File("target/screen.png");
        AppRunner.savePng(screen, png);
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
