package com.galdenia.data.versionControl.remote;

import com.galdenia.net.ApiResponse;

import h.b_2;
import h.w.e_2;
import h.w.q;
import h.w.r;

/**
 * The version string goes into the path, and userId is passed under the "userId" key. ApiResponse
 * is used without a type argument.
 */
public interface VersionControlAPI {


    /**
     * Check with server if current version of app is valid
     *
     * @param userId id of the user
     */
    @e_2("version/{currentVersion}")
    b_2<ApiResponse> checkIfAppVersionValid(@q("currentVersion") String currentVersion,
                                            @r("userId") String userId);


}
