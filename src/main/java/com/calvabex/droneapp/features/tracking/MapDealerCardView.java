/*
 * Card on the tracking map for one dealer: name, dealer or preferred-dealer label, two address
 * lines, phone, a tappable website link, and directions and share actions. Constructors inflate
 * the bound layout and style the card, but the fields are filled only after setDealer stores the
 * dealer and reruns updateCard. Directions open a Google Maps URL through an ACTION_VIEW intent,
 * and share sends the same link as plain text via a chooser. The details section is shown, hidden
 * and queried through the MapCardView methods.
 */
package com.calvabex.droneapp.features.tracking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.databinding.MapDealerCardViewBinding;
import com.calvabex.droneapp.models.DealerResponse;

public class MapDealerCardView extends MapCardView {
    private MapDealerCardViewBinding binding;
    private DealerResponse dealer;
    private OnClickListener onClickListener;

    public MapDealerCardView(@NonNull Context context) {
        super(context);
        init();
    }

    public MapDealerCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapDealerCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here. The binding attaches its views to this card, and radius and
     * elevation are raw pixel values. The updateCard call does nothing yet because no dealer is
     * set.
     */
    private void init() {
        binding = MapDealerCardViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setRadius(8);
        setElevation(4);
        setUseCompatPadding(true);
        updateCard();
    }

    private void updateCard() {
        if (dealer != null) {
            binding.tvMapCardDealerName.setText(dealer.getBusinessName());
            if (dealer.isPreferredDealer()) {
                binding.tvMapCardDealerLabel.setText(R.string.preferred_dealer);
            } else {
                binding.tvMapCardDealerLabel.setText(R.string.dealer);
            }
            binding.tvMapCardDealerAddress1.setText(getAddress1(dealer));
            binding.tvMapCardDealerAddress2.setText(getAddress2(dealer));
            binding.tvMapDealerPhone.setText(dealer.getPhoneNumber());

            String website = dealer.getWebsite() == null ? "" : dealer.getWebsite();
            String webLinkHtml = "<a href='" + website + "'>" + website.replace("http://", "").replace("https://", "") + "</a>";
            binding.tvMapCardDealerWebsite.setText(HtmlCompat.fromHtml(webLinkHtml, 0));
            // LinkMovementMethod makes the anchor inside the styled text respond to taps.
            binding.tvMapCardDealerWebsite.setMovementMethod(LinkMovementMethod.getInstance());

            // Listeners are attached only once a dealer is present. The text and the icon of each
            // action share one handler.
            binding.tvDirection.setOnClickListener(view -> getDirectionsToDealer());
            binding.ivDirection.setOnClickListener(view -> getDirectionsToDealer());
            binding.ivShare.setOnClickListener(view -> shareVehicleLocation());
            binding.tvShare.setOnClickListener(view -> shareVehicleLocation());
        }
    }

    public void setDealer(DealerResponse dealer) {
        this.dealer = dealer;
        updateCard();
    }

    private void getDirectionsToDealer() {
        // The destination is the two address lines joined by a space and URL-encoded. A dealer at
        // 10 Elm St, Austin, TX 78701 gives "10 Elm St Austin, TX 78701" before encoding.
        String url = String.format("https://www.google.com/maps/dir/?api=1&destination=%s",
                Uri.encode(getAddress1(dealer) + " " + getAddress2(dealer)));
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        getContext().startActivity(intent);
    }

    private void shareVehicleLocation() {
        // The shared text is the business name, the location string resource and a newline,
        // followed by the same directions link used above.
        String shareBody = String.format("%s %s\nhttps://www.google.com/maps/dir/?api=1&destination=%s",
                dealer.getBusinessName(), getContext().getResources().getString(R.string.location),
                Uri.encode(getAddress1(dealer) + " " + getAddress2(dealer)));

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        getContext().startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.shareusing)));
    }

    @Override
    boolean detailsVisible() {
        // Details count as visible only for VISIBLE; both INVISIBLE and GONE read as hidden.
        return binding.rlMapDealerDetails.getVisibility() == View.VISIBLE;
    }

    @Override
    void expendDetails() {
        binding.rlMapDealerDetails.setVisibility(View.VISIBLE);
    }

    @Override
    void collapseDetails() {
        binding.rlMapDealerDetails.setVisibility(View.GONE);
    }

    private String getAddress1(DealerResponse dealer) {
        String address = "";
        if (dealer.getAddress() != null)
            address += dealer.getAddress();
        return address;
    }

    /**
     * Parts are appended only when non-null, with a comma before the state and a space before the
     * postal code. A missing city leaves a leading comma, as in ", TX 78701".
     */
    private String getAddress2(DealerResponse dealer) {
        String address = "";
        if (dealer.getCity() != null)
            address += dealer.getCity();
        if (dealer.getState() != null)
            address += ", " + dealer.getState();
        if (dealer.getPostalCode() != null)
            address += " " + dealer.getPostalCode();
        return address;
    }
}
