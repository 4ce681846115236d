package app.tvschedule.util;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gmail.ecogeo.tvschedule2.R;

/**
 * Common base type for the app's activities. Each screen's layout holds a Toolbar (R.id.toolbar),
 * which becomes the action bar once the content view is set; its home button navigates up.
 */
public abstract class BaseActivity extends AppCompatActivity
{
    public Toolbar toolbar;

    @Override
    public void setContentView(int layoutResID)
    {
        // The toolbar can be found only after the layout is inflated by super.
        super.setContentView(layoutResID);
        setupToolbar();
    }

    private void setupToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        // Layouts without R.id.toolbar keep the default action bar setup.
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            // Not null here, as setSupportActionBar has just installed the toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setScreenTitle(int res)
    {
        setTitle(res);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // Subclasses override onUpPressed or navigateUp to change what up does.
            onUpPressed();
            // true consumes the event so the superclass does not handle home too.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onUpPressed()
    {
        navigateUp();
    }

    public void navigateUp()
    {
        finish();
    }
}
