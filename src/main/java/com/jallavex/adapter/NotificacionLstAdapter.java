/*
 * Shows a list of notification objects, one row per item in the list given through setTextAprende.
 * getView reuses or inflates a row from the layout id passed to the constructor, writes the
 * message, tints the background by status and shows at most one of three supervisor logos, chosen
 * by the supervision text. getCount and getView both read the stored list directly rather than the
 * ArrayAdapter's own item storage, so setTextAprende must be called before the list view asks for
 * rows.
 */
package com.jallavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavex.koshermexico.R;
import com.jallavex.koshermexico.pojos.Notificacion;

import java.util.ArrayList;

/**
 * ArrayAdapter that shows notifications with their status color and supervisor logo.
 */
public class NotificacionLstAdapter extends ArrayAdapter<Notificacion> {

    private static final String TAG = NotificacionLstAdapter.class.getSimpleName();
    /**
     * Layout id that is inflated for new rows.
     */
    private int resource;
    /**
     * Set only through setTextAprende and held by reference; it is the sole data source for
     * getCount and getView.
     */
    private ArrayList<Notificacion> textAprendeArray;

    public NotificacionLstAdapter(Context context, int resourceLocal) {

        super(context, resourceLocal);

        this.resource = resourceLocal;
    }

    /**********
     * This fills the view with data from the object.
     *********/
    @Override
    public View getView(int position, View rowView, ViewGroup parent) {

        // A recycled row is reused as it is; only a null rowView leads to inflation.
        if (rowView == null) {

            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(resource, parent, false);

        }

        Notificacion notificacion = textAprendeArray.get(position);

        TextView txtInfo = (TextView) rowView.findViewById(R.id.txt_lista_prodcuto_row01_id);
        txtInfo.setText(notificacion.getMensaje());
        // Status and supervision are compared after toLowerCase, so "Nuevo" and "NUEVO" match as
        // well; both values must be non-null.
        String status = notificacion.getStatus();
        String supervicion = notificacion.getSupervision();



        // Status "nuevo" gets a light green background and anything else a pink one. The color is
        // set on every call so a recycled row never keeps a stale tint.
        if (status.toLowerCase().equals("nuevo")) {

            rowView.setBackgroundColor(Color.rgb(219, 254, 175));

        } else {
            rowView.setBackgroundColor(Color.rgb(233, 186, 175));
        }

        // Each branch sets all three logos, showing one and hiding two, because a recycled row may
        // still show the logo of its previous notification.
        if (supervicion.toLowerCase().equals("one kosher")) {

            ImageView imageViewAlefAlef = (ImageView) rowView.findViewById(R.id.imageViewAlefAlef);
            imageViewAlefAlef.setVisibility(View.GONE);

            ImageView imageViewOneKosher = (ImageView) rowView.findViewById(R.id.imageViewOneKosher);
            imageViewOneKosher.setVisibility(View.VISIBLE);

            ImageView imageViewSupervisorMaguenDavid = (ImageView) rowView.findViewById(R.id.imageViewSupervisorMaguenDavid);
            imageViewSupervisorMaguenDavid.setVisibility(View.GONE);

        } else if (supervicion.toLowerCase().equals("alef alef")) {

            ImageView imageViewAlefAlef = (ImageView) rowView.findViewById(R.id.imageViewAlefAlef);
            imageViewAlefAlef.setVisibility(View.VISIBLE);

            ImageView imageViewOneKosher = (ImageView) rowView.findViewById(R.id.imageViewOneKosher);
            imageViewOneKosher.setVisibility(View.GONE);

            ImageView imageViewSupervisorMaguenDavid = (ImageView) rowView.findViewById(R.id.imageViewSupervisorMaguenDavid);
            imageViewSupervisorMaguenDavid.setVisibility(View.GONE);

        } else if (supervicion.toLowerCase().equals("maguen david")) {

            ImageView imageViewAlefAlef = (ImageView) rowView.findViewById(R.id.imageViewAlefAlef);
            imageViewAlefAlef.setVisibility(View.GONE);

            ImageView imageViewOneKosher = (ImageView) rowView.findViewById(R.id.imageViewOneKosher);
            imageViewOneKosher.setVisibility(View.GONE);

            ImageView imageViewSupervisorMaguenDavid = (ImageView) rowView.findViewById(R.id.imageViewSupervisorMaguenDavid);
            imageViewSupervisorMaguenDavid.setVisibility(View.VISIBLE);

        } else {
            // Another supervision shows no logo.
            rowView.findViewById(R.id.imageViewAlefAlef).setVisibility(View.GONE);
            rowView.findViewById(R.id.imageViewOneKosher).setVisibility(View.GONE);
            rowView.findViewById(R.id.imageViewSupervisorMaguenDavid).setVisibility(View.GONE);
        }


        // Tags the row with a string such as "position3" for position 3.
        rowView.setTag("position" + position);

        return rowView;
    }

    @Override
    public int getCount() {
        // Requires setTextAprende to have been called first; the count is the size of that list,
        // not of the ArrayAdapter's internal items.
        return textAprendeArray.size();
    }

    public ArrayList<Notificacion> getTextAprende() {
        return textAprendeArray;
    }

    /**
     * Replaces the reference only; the list is not copied and no redraw is triggered here.
     */
    public void setTextAprende(ArrayList<Notificacion> textAprende) {
        this.textAprendeArray = textAprende;

    }
}
