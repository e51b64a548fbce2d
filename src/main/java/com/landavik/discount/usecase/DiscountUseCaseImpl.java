/*
 * Serves discount requests by passing them to the injected ClientApi. Activation sends the code
 * first, and only after that does it fetch and emit the current discount.
 */
package com.landavik.discount.usecase;

import com.landavik.api.entity.Discount;
import com.landavik.network.ClientApi;

import io.reactivex.Single;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class DiscountUseCaseImpl implements DiscountUseCase {

    @Nonnull
    private final ClientApi clientApi;

    @Inject
    public DiscountUseCaseImpl(@Nonnull ClientApi clientApi) {
        this.clientApi = clientApi;
    }

    @Override
    public Single<Discount> getActiveDiscount() {
        return clientApi.getDiscount();
    }

    @Override
    public Single<Discount> activateDiscount(String code) {
        // The fetch Single is built here at once, but andThen subscribes to it only after
        // activation completes. If activation errors, the fetch is skipped and that error is
        // emitted.
        return clientApi.activateDiscount(code)
                        .andThen(getActiveDiscount());
    }

}
