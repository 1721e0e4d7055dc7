/*
 * Shows products from a list set through setTextAprende, one row per product, using the layout id
 * given to the constructor. getView writes the description, brand and category, then queries the
 * product–supervisor table by the product's database id to decide which of three logos to show.
 * Unlike the notification adapter, getCount accepts a null list and reports zero rows, so the list
 * view asks getView for no rows until a list is set.
 */
package com.jallavex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavex.DAOFActory.DAOFactory;
import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.dao.Table_Producto_SupervisorDAO;
import com.jallavex.koshermexico.R;
import com.jallavex.koshermexico.pojos.Producto;

import java.util.ArrayList;

/**
 * ArrayAdapter that shows products with the logos of their supervisors.
 */
public class ProductoLstAdapter extends ArrayAdapter<Producto> {

	private static final String TAG = ProductoLstAdapter.class.getSimpleName();
	private int resource;
	private ArrayList<Producto> textAprendeArray;
	/**
	 * Kept so getView can open the database.
	 */
	private Context contexto;

	public ProductoLstAdapter(Context context, int resourceLocal) {

		super(context, resourceLocal);

		this.resource = resourceLocal;
		this.contexto = context;
	}

	/**********
	 * This fills the view with data from the object.
	 *********/
	@Override
	public View getView(int position, View rowView, ViewGroup parent) {

		// Only a null rowView is inflated; a recycled one keeps its old contents until they are
		// overwritten below.
		if (rowView == null) {

			LayoutInflater inflater = (LayoutInflater) this.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(resource, parent, false);

		}

		Producto producto = textAprendeArray.get(position);

		TextView txtDescripcion = (TextView) rowView
				.findViewById(R.id.txt_lista_prodcuto_row01_id);
		txtDescripcion.setText(producto.getDescCmp0Descripcion());

		TextView txtMarca = (TextView) rowView
				.findViewById(R.id.txt_lista_prodcuto_row02_id);
		// Restores the ñ in the brand text before display, so "Pan 100 anos" becomes "Pan 100
		// años"; other brand text passes through unchanged.
		txtMarca.setText(producto.getDescCmp1Marca().replace("100 anos",
				"100 años"));

		TextView txtCategoria = (TextView) rowView
				.findViewById(R.id.txt_lista_prodcuto_row03_id);
		txtCategoria.setText(producto.getDescCmp2Categoria());

		rowView.setTag("position" + position);

		// All logos are hidden first because the loop below only turns them on, and the row may be
		// recycled.
		ImageView imageViewAlefAlef = (ImageView) rowView
				.findViewById(R.id.imageViewRowAlefAlef);
		imageViewAlefAlef.setVisibility(View.GONE);

		ImageView imageViewMaguenDavid = (ImageView) rowView
				.findViewById(R.id.imageViewRowMaguenDavid);
		imageViewMaguenDavid.setVisibility(View.GONE);

		ImageView imageViewOneKosher = (ImageView) rowView
				.findViewById(R.id.imageViewRowOneKosher);
		imageViewOneKosher.setVisibility(View.GONE);

		Log.i(TAG, "---HAY QUE BUSCAR LOS SUPERVISORES DE ---->" + producto.getIdBasededatos());

		SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
		DAOFactory factoryMercuryCBB = SQliteDAOFactory
				.getDAOFactory(DAOFactory.SQLITE);
		Table_Producto_SupervisorDAO masterDataReceptorDao = factoryMercuryCBB
				.getTable_Producto_SupervisorDAO();
		// The lookup key is getIdBasededatos, not the list position. The loop below has no null
		// check, so the DAO must return a list, which is empty when the product has no
		// supervisors.
		ArrayList<String> listaSupervisores = masterDataReceptorDao
				.findSupervisoresByIdProducto(producto.getIdBasededatos());

		// Ids "1", "2" and "3" each reveal one logo, and other ids are skipped.
		for (String supervisorID : listaSupervisores) {

			if (supervisorID.equals("1")) { // One Kosher
				imageViewOneKosher = (ImageView) rowView
						.findViewById(R.id.imageViewRowOneKosher);
				imageViewOneKosher.setVisibility(View.VISIBLE);
			} else if (supervisorID.equals("2")) {// Maguen David
				imageViewMaguenDavid = (ImageView) rowView
						.findViewById(R.id.imageViewRowMaguenDavid);
				imageViewMaguenDavid.setVisibility(View.VISIBLE);
			} else if (supervisorID.equals("3")) {// Alef Alef
				imageViewAlefAlef = (ImageView) rowView
						.findViewById(R.id.imageViewRowAlefAlef);
				imageViewAlefAlef.setVisibility(View.VISIBLE);
			}
		}

		// Keeps the row itself from taking focus.
		rowView.setFocusable(false);

		return rowView;
	}

	@Override
	public int getCount() {
		// Returns 0 while no list is set, so the list view asks for no rows; each call logs which
		// case applied.
		int size = 0;
		if (textAprendeArray != null) {
			Log.i(TAG, "NO es nulo el text ARRAY");
			size = textAprendeArray.size();
		} else
			Log.i(TAG, "SI es nulo el text ARRAY");

		return size;
	}

	public ArrayList<Producto> getTextAprende() {
		return textAprendeArray;
	}

	/**
	 * Replaces the reference only; the list is not copied.
	 */
	public void setTextAprende(ArrayList<Producto> textAprende) {
		this.textAprendeArray = textAprende;

	}
}
