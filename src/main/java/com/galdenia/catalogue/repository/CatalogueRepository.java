/*
 * Fronts CatalogueDao for catalogue and user-manual records and fills it from CatalogueAPI.
 * refresh fetches a folder's list asynchronously and keeps only records whose id is not yet
 * stored, so existing rows, and any status on them, survive a refresh. save instead upserts a
 * single record. Reads go straight to the local table.
 */
package com.galdenia.catalogue.repository;

import com.galdenia.data.catalogue.remote.CatalogueAPI;
import com.galdenia.catalogue.local.CatalogueDao;
import com.galdenia.catalogue.query.CatalogueByIdQuery;
import com.galdenia.catalogue.query.CatalogueFolderQuery;
import com.galdenia.catalogue.query.UserManualQuery;
import com.galdenia.catalogue.model.Catalogue;
import com.galdenia.util2.ListResponseCallback;

import java.util.List;

public class CatalogueRepository {
    private final CatalogueDao localSource;
    private final CatalogueAPI catalogueApi;

    public CatalogueRepository(CatalogueDao localSource, CatalogueAPI catalogueApi) {
        this.localSource = localSource;
        this.catalogueApi = catalogueApi;
    }

    /**
     * Each catalogue costs one lookup query and, when it is new, one insert transaction.
     */
    private void saveAll(Iterable<Catalogue> catalogues) {
        for (Catalogue catalogue : catalogues) {
            saveIfAbsent(catalogue);
        }
    }

    private void saveIfAbsent(Catalogue catalogue) {
        if (!exists(catalogue)) {
            localSource.add(catalogue);
        }
    }

    private boolean exists(Catalogue catalogue) {
        // A null id matches no row, so such a catalogue always counts as absent and is inserted.
        List<Catalogue> matchingCatalogues = localSource.query(new CatalogueByIdQuery(catalogue.getCatalogueId()));
        return matchingCatalogues.size() > 0;
    }

    /**
     * Reads the first stored row with that id; a missing row or a null status both give
     * DOWNLOAD_PENDING.
     */
    public String getDownloadStatus(String columnId) {
        String status = "DOWNLOAD_PENDING";
        List<Catalogue> matchingCatalogues = localSource.query(new CatalogueByIdQuery(columnId));
        if (matchingCatalogues.size() > 0) {
            Catalogue catalogue = matchingCatalogues.get(0);
            status = catalogue.getStatus() != null ? catalogue.getStatus() : status;
        }
        return status;
    }

    public List<Catalogue> getCatalogues() {
        return localSource.query(new CatalogueFolderQuery());
    }

    public void save(Catalogue catalogue) {
        localSource.upsert(catalogue);
    }

    public List<Catalogue> getUserManuals() {
        return localSource.query(new UserManualQuery());
    }

    /**
     * saveAll runs before listener.onSuccess, so the new rows are already stored when the listener
     * is called.
     */
    public void refresh(String folderName, final RefreshListener listener) {
        catalogueApi.getCatalogueList(folderName).enqueue(new ListResponseCallback<Catalogue>() {
            @Override
            public void onSuccess(List<Catalogue> catalogues) {
                saveAll(catalogues);
                listener.onSuccess();
            }

            @Override
            public void onError(Throwable t) {
                listener.onError(t);
            }
        });
    }

    public interface RefreshListener {
        void onSuccess();

        void onError(Throwable throwable);
    }
}
