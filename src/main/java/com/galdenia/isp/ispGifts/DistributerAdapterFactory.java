package com.galdenia.isp.ispGifts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared factory. Every invoke() call returns a fresh adapter and never a shared one.
 */
final class DistributerAdapterFactory extends Lambda<GiftsDistributerRecyclerAdapter> implements Function0<GiftsDistributerRecyclerAdapter> {
    public static final DistributerAdapterFactory INSTANCE = new DistributerAdapterFactory();

    @Override
    public final GiftsDistributerRecyclerAdapter invoke() {
        return new GiftsDistributerRecyclerAdapter();
    }

    DistributerAdapterFactory() {
        super(0);
    }
}
