package com.galdenia.isp.ispGifts;

import e.n.b.a_2;
import e.n.c.h_2;

/**
 * Stateless shared factory. Every a() call returns a fresh adapter and never a shared one.
 */
final class DistributerAdapterFactory extends h_2<GiftsDistributerRecyclerAdapter> implements a_2<GiftsDistributerRecyclerAdapter> {
    public static final DistributerAdapterFactory INSTANCE = new DistributerAdapterFactory();

    @Override
    public final GiftsDistributerRecyclerAdapter a() {
        return new GiftsDistributerRecyclerAdapter();
    }

    DistributerAdapterFactory() {
        super(0);
    }
}
