/*
 * An activity that hosts the add-favorite fragment in the content area. It injects every fragment
 * that attaches, using an activity component it builds in onCreate. The component is created
 * before super.onCreate because restoring saved fragments there can call onAttachFragment, which
 * needs the component.
 */
package com.landavik.menu.favorite;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landavik.di.DependencyInjector;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.components.ActivityComponent;

public class AddFavoriteActivity extends AppCompatActivity {

    private ActivityComponent activityComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        activityComponent = DependencyInjector.createActivityComponent(this);
        super.onCreate(savedInstanceState);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Adds a fresh fragment on first create; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            // commit does not run at once, so the fragment is attached, and injected through
            // onAttachFragment, on a later pass of the main thread.
            fragmentManager.beginTransaction()
                    .add(android.R.id.content, new AddFavoriteFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Inject the activity dependencies into the attached fragment
        FragmentInjectionHelper.inject(fragment, activityComponent);
        // Injection runs before the superclass handles the attachment.
        super.onAttachFragment(fragment);
    }
}
