/*
 * Decides which onboarding pages remain unseen by asking AppRepository about each PageType. It
 * records a page as seen under its enum name, so the activity's reads and writes meet on the same
 * string key.
 */
package com.landavik.onboarding;

import com.landavik.application.AppRepository;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class OnboardingUseCaseImpl implements OnboardingUseCase {
    private final AppRepository appRepository;

    @Inject
    public OnboardingUseCaseImpl(@Nonnull final AppRepository appRepository) {
        this.appRepository = appRepository;
    }

    @Override
    public boolean shouldShowOnboarding() {
        // True when at least one page is unseen; the full list is rebuilt on each call.
        return !pagesNotSeenByUser().isEmpty();
    }

    @Override
    public List<OnboardingActivity.PageType> pagesNotSeenByUser() {
        final ArrayList<OnboardingActivity.PageType> pageTypes = new ArrayList<>();
        // Iterates in declaration order, so the activity shows the location permission page before
        // the tutorial. Renaming a constant changes its key, and a flag stored under the old name
        // no longer matches.
        for (final OnboardingActivity.PageType pageType : OnboardingActivity.PageType.values()) {
            if (!appRepository.hasSeenOnBoardingPage(pageType.name())) {
                pageTypes.add(pageType);
            }
        }
        return pageTypes;
    }

    @Override
    public void setHasSeenOnboardingPage(final String pageName) {
        appRepository.setHasSeenOnboardingPage(pageName);
    }
}
