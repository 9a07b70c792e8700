package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen of the app. The theme has no window action bar: the layouts draw their own
 * headers, and About installs its Toolbar with setSupportActionBar.
 */
public class ActivityBase extends AppCompatActivity {
}
