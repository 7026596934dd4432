package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import java.util.List;

/** The ad SDK's cache view: the valid cached ads of a placement. */
public interface ISyhService {

    /** Valid cached ads of the placement, at most {@code limit}, best first; empty when none. */
    List<ValidCache> getValidCaches(String placementId, int limit);
}
