package com.landavik.application;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.landavik.di.DependencyInjector;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.components.ActivityComponent;
import com.landavik.di.components.ActivityInjector;

/**
 * Activity that gets its own activity component, injects itself through onInject and injects
 * every fragment attached to it.
 */
public abstract class BaseSupportActivity extends AppCompatActivity {
  private ActivityComponent activityComponent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, which may re-attach fragments that need the component.
    activityComponent = DependencyInjector.createActivityComponent(this);
    onInject(activityComponent);
    super.onCreate(savedInstanceState);
  }

  protected abstract void onInject(ActivityInjector injector);

  @Override
  public void onAttachFragment(Fragment fragment) {
    FragmentInjectionHelper.inject(fragment, activityComponent);
    super.onAttachFragment(fragment);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow acts like the back button.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      // True marks the event handled, so super never sees it.
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
