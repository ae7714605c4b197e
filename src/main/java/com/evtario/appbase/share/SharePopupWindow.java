/*
 * Inflates a popup layout that shows the config title with send and cancel buttons; the window
 * spans the full width, wraps its height and is focusable. Send builds a plain-text ACTION_SEND
 * intent, opens the system chooser and then closes the popup, while cancel only closes it. Callers
 * place the popup with showAtLocation.
 */
package com.evtario.appbase.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galberex.center.R;

/**
 * Bottom popup that shares the app's config through the system share chooser.
 */
public class SharePopupWindow {
    private final PopupWindow mWindow;

    public SharePopupWindow(final Activity activity, final ShareConfigModel config) {
        View content = LayoutInflater.from(activity).inflate(R.layout.misc_share_popup, null);
        mWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        ((TextView) content.findViewById(R.id.misc_share_title)).setText(config.getTitle());
        content.findViewById(R.id.misc_share_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, config.getTitle());
                // The text is the content, a space, then the url: content "Try it" with url "u"
                // sends "Try it u". A null content shows up as "null".
                send.putExtra(Intent.EXTRA_TEXT, config.getContent() + " " + config.getUrl());
                // The chooser is titled with the config title. The popup closes as soon as the
                // chooser is started, not when sharing ends.
                activity.startActivity(Intent.createChooser(send, config.getTitle()));
                mWindow.dismiss();
            }
        });
        content.findViewById(R.id.misc_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mWindow.showAtLocation(parent, gravity, x, y);
    }
}
