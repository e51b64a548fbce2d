/*
 * Declares a single hook that receives an ActivityComponent, the type the injection adapter builds
 * for each activity.
 */
package com.landavik.di;

import com.landavik.di.components.ActivityComponent;

public interface UseCaseContainer {
  void inject(ActivityComponent activityComponent);
}
