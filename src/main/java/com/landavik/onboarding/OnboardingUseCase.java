/*
 * Contract for listing unseen onboarding pages and recording pages as seen.
 */
package com.landavik.onboarding;

import java.util.List;

public interface OnboardingUseCase {
    boolean shouldShowOnboarding();

    List<OnboardingActivity.PageType> pagesNotSeenByUser();

    void setHasSeenOnboardingPage(String pageName);
}
