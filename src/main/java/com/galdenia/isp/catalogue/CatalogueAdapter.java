/*
 * Lists catalogue documents and manages each one's download state. onBindViewHolder reads the
 * status string, treats null as DOWNLOAD_PENDING and sets up one of three row forms. DOWNLOADED
 * opens the saved PDF through a chooser, DOWNLOADING shows a spinner, and anything else offers a
 * download. downloadCatalogue marks the row DOWNLOADING, fetches the file with Retrofit, writes it
 * to a public folder and on success saves status and path through the repository. Each failure
 * path returns the row to DOWNLOAD_PENDING, and every status change edits the Catalogue in the
 * shared list and then calls notifyItemChanged to rebind that row.
 */
package com.galdenia.isp.catalogue;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.catalogue.repository.CatalogueRepository;
import com.galdenia.catalogue.model.Catalogue;
import com.galdenia.util2.FileHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CatalogueAdapter extends RecyclerView.Adapter<CatalogueAdapter.MyViewHolder> {

    private List<Catalogue> catalogues;
    /**
     * Shared scratch field; each bind loads a fresh drawable into it before use.
     */
    private Drawable icon;
    /**
     * Gives downloadCatalogue the saved download status and stores a catalogue once its file is on
     * disk.
     */
    private final CatalogueRepository dataStore;
    private Context context;

    public CatalogueAdapter(Context context, List<Catalogue> catalogues, CatalogueRepository catalogueDBHelper) {
        this.catalogues = catalogues;
        this.context = context;
        this.dataStore = catalogueDBHelper;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTV;

        public TextView descriptionTV;

        public TextView downloadStatusTV;

        public Button downloadActionBTN;

        public Button viewOnlineActionBTN;

        public ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return catalogues.size();
    }

    // Called by the RecyclerView to display a specified row at a particular position.
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Catalogue catalogue = catalogues.get(position);
        holder.titleTV.setText(catalogue.getTitle());
        holder.descriptionTV.setText(catalogue.getDescription());

        // setCompoundDrawables draws nothing unless the drawable has bounds, hence the explicit 40
        // by 40 pixel bounds here and in each branch.
        icon = context.getResources().getDrawable(R.drawable.ic_view);
        icon.setBounds(0, 0, 40, 40);
        holder.viewOnlineActionBTN.setCompoundDrawables(icon, null, null, null);
        // Passes the catalogue's URL endpoint to ViewCatalogueActivity under the "ENDPOINT" extra.
        holder.viewOnlineActionBTN.setOnClickListener(v -> {
            Intent intent = new Intent(context, ViewCatalogueActivity.class);
            intent.putExtra("ENDPOINT", catalogues.get(position).getUrlEndpoint());
            context.startActivity(intent);
        });

        // Switching on a null String throws NullPointerException, so a missing status is mapped to
        // DOWNLOAD_PENDING first and lands in the default branch.
        String downloadStatus = catalogue.getStatus() == null ? "DOWNLOAD_PENDING" : catalogue.getStatus();
        switch (downloadStatus) {
            case "DOWNLOADED":
                holder.progressBar.setVisibility(View.GONE);
                holder.downloadActionBTN.setVisibility(View.VISIBLE);

                icon = context.getResources().getDrawable(R.drawable.ic_view);
                icon.setBounds(0, 0, 40, 40);
                holder.downloadActionBTN.setCompoundDrawables(icon, null, null, null);

                holder.downloadActionBTN.setText("View");
                holder.downloadStatusTV.setText("Downloaded");

                holder.downloadActionBTN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The local path is the one saved by downloadCatalogue after a successful
                        // write.
                        File file = new File(catalogues.get(position).getLocalPath());
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        // Below API 24 a file Uri is used. From 24 on, exposing a file Uri to
                        // another app throws FileUriExposedException, so FileProvider builds a
                        // content Uri under the authority packageName + ".provider", which must
                        // match a declared provider.
                        Uri uri = Build.VERSION.SDK_INT < 24 ?
                                Uri.fromFile(file) : FileProvider.getUriForFile(context.getApplicationContext(),
                                context.getPackageName() + ".provider", file);

                        intent.setDataAndType(uri, "application/pdf");
                        // The viewer activity is not kept in the back stack once the user leaves
                        // it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        // Lets whichever viewer is chosen read the content Uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // When no installed app can take the PDF intent, startActivity throws
                        // ActivityNotFoundException and installPdfViewer opens a store listing for
                        // a viewer instead.
                        Intent intent2 = Intent.createChooser(intent, "Open Catalogue");
                        try {
                            context.startActivity(intent2);
                        } catch (ActivityNotFoundException e) {
                            installPdfViewer();
                        }
                    }
                });
                break;

            // The button becomes INVISIBLE rather than GONE, so the row keeps its layout while the
            // spinner shows.
            case "DOWNLOADING":
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.downloadActionBTN.setVisibility(View.INVISIBLE);

                holder.downloadStatusTV.setText("Downloading...");
                holder.downloadStatusTV.setVisibility(View.VISIBLE);
                break;

            // Any status other than the two above, including the null-mapped DOWNLOAD_PENDING,
            // offers a download.
            default:
                holder.progressBar.setVisibility(View.GONE);
                holder.downloadActionBTN.setVisibility(View.VISIBLE);
                icon = context.getResources().getDrawable(R.drawable.ic_download);
                icon.setBounds(0, 0, 40, 40);
                holder.downloadActionBTN.setCompoundDrawables(icon, null, null, null);

                holder.downloadStatusTV.setText("Not Downloaded");
                holder.downloadActionBTN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadCatalogue(position, catalogues.get(position).getCatalogueId());
                    }
                });
        }
    }

    private void installPdfViewer() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer"));
        context.startActivity(intent);
    }

    /**
     * The saved status is checked first, so a catalogue already recorded as downloaded is not
     * fetched again.
     */
    private void downloadCatalogue(final int position, String id) {
        String status = dataStore.getDownloadStatus(id);

        if (status.equals("DOWNLOADED")) {
            return;
        } else {
            // The URL is the server's file path with the catalogue's endpoint appended.
            Call<ResponseBody> call = ServiceLocator.createApiClient(context).getApiService().downloadCatalogueAttachments(context.getString(R.string.server_url) + "file/" + catalogues.get(position).getUrlEndpoint());
            // Set before the call is queued so the row switches to the spinner at once.
            catalogues.get(position).setStatus("DOWNLOADING");
            notifyItemChanged(position);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only HTTP 200 counts as success; any other code puts the row back to
                    // DOWNLOAD_PENDING.
                    if (response.code() == 200) {
                        String filePath = catalogues.get(position).getUrlEndpoint();
                        // Takes the text after the last slash. For example, "docs/price-list.pdf"
                        // gives "price-list.pdf"; with no slash, lastIndexOf returns -1 and the
                        // whole string is kept.
                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                        File file = null;
                        try {
                            file = FileHelper.createPublicFile(".AppImages", fileName);
                            // A false result is turned into an IOException so one catch handles
                            // both creation and write failures.
                            if (!FileHelper.downloadToFile(file, response.body())) throw new IOException("Download failed");
                            catalogues.get(position).setStatus("DOWNLOADED");
                            notifyItemChanged(position);
                            // The absolute path is saved with the DOWNLOADED status, and the View
                            // action later reads it back.
                            catalogues.get(position).setLocalPath(file.getAbsolutePath());
                            dataStore.save(catalogues.get(position));
                        } catch (IOException ex) {
                            catalogues.get(position).setStatus("DOWNLOAD_PENDING");
                            notifyItemChanged(position);
                        }
                    } else {
                        catalogues.get(position).setStatus("DOWNLOAD_PENDING");
                        notifyItemChanged(position);
                    }
                }

                // Network failures, with no response at all, also return the row to
                // DOWNLOAD_PENDING.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    catalogues.get(position).setStatus("DOWNLOAD_PENDING");
                    notifyItemChanged(position);
                }
            });
        }
    }

    // Returns the view type of the item at position for the purposes of view recycling.
    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for the position it was created
        // for.
        return position;
    }

    // Called by the RecyclerView when it needs a new row for a particular position.
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.catalogue_recycler_row, parent, false);

        return new MyViewHolder(itemView);
    }
}
