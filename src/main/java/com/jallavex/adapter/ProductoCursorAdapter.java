/*
 * Binds a cursor of products to the row_producto layout, filling the id, description, brand and
 * category texts straight from cursor columns. Supervisor logos come from a separate lookup.
 * bindView hides all three logos, opens the SQLite database, asks the product–supervisor DAO for
 * the supervisor ids of the row's _id, and reveals one logo per recognized id.
 */
package com.jallavex.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavex.DAOFActory.DAOFactory;
import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.dao.Table_Producto_SupervisorDAO;
import com.jallavex.koshermexico.R;

import java.util.ArrayList;

public class ProductoCursorAdapter extends CursorAdapter {

	private static final String TAG = ProductoCursorAdapter.class
			.getSimpleName();
	/**
	 * Constructor context, used to open the database in bindView.
	 */
	private Context contexto;

	public ProductoCursorAdapter(Context context, Cursor c) {
		super(context, c);
		contexto = context;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		// Column names must match the cursor's projection: _id, descCmp0Descripcion, descCmp1Marca
		// and descCmp2Categoria.
		String _id = cursor.getString(cursor
				.getColumnIndex("_id"));
		String descCmp0Descripcion = cursor
				.getString(cursor
						.getColumnIndex("descCmp0Descripcion"));
		String descCmp1Marca = cursor.getString(cursor
				.getColumnIndex("descCmp1Marca"));
		String descCmp2Categoria = cursor
				.getString(cursor
						.getColumnIndex("descCmp2Categoria"));

		TextView txtId = (TextView) view
				.findViewById(R.id.txt_lista_prodcuto_row04_id);
		txtId.setText(_id);

		TextView txtDescripcion = (TextView) view
				.findViewById(R.id.txt_lista_prodcuto_row01_id);
		txtDescripcion.setText(descCmp0Descripcion);

		TextView txtMarca = (TextView) view
				.findViewById(R.id.txt_lista_prodcuto_row02_id);
		txtMarca.setText(descCmp1Marca);

		TextView txtCategoria = (TextView) view
				.findViewById(R.id.txt_lista_prodcuto_row03_id);
		txtCategoria.setText(descCmp2Categoria);

		// The logos are reset before the lookup. Rows are recycled and the loop only reveals
		// logos, so skipping this would leave logos from an earlier product.
		ImageView imageViewAlefAlef = (ImageView) view
				.findViewById(R.id.imageViewRowAlefAlef);
		imageViewAlefAlef.setVisibility(View.GONE);

		ImageView imageViewMaguenDavid = (ImageView) view
				.findViewById(R.id.imageViewRowMaguenDavid);
		imageViewMaguenDavid.setVisibility(View.GONE);

		ImageView imageViewOneKosher = (ImageView) view
				.findViewById(R.id.imageViewRowOneKosher);
		imageViewOneKosher.setVisibility(View.GONE);

		Log.i(TAG, "---HAY QUE BUSCAR LOS SUPERVISORES DE ---->" + _id);

		// Runs for every bound row, just before the DAO is fetched.
		SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
		DAOFactory factoryMercuryCBB = SQliteDAOFactory
				.getDAOFactory(DAOFactory.SQLITE);
		Table_Producto_SupervisorDAO masterDataReceptorDao = factoryMercuryCBB
				.getTable_Producto_SupervisorDAO();
		// _id must parse as a long, for example "42" gives 42L. A null result is treated by the
		// check below as no supervisors.
		ArrayList<String> listaSupervisores = masterDataReceptorDao
				.findSupervisoresByIdProducto(Long.parseLong(_id));

		if (listaSupervisores != null) {

			for (String supervisorID : listaSupervisores) {

				// Maps ids "1", "2" and "3" to one logo each, and unknown ids change nothing, so a
				// product with ["2", "9"] shows one logo.
				if (supervisorID.equals("1")) { // One Kosher
					imageViewOneKosher = (ImageView) view
							.findViewById(R.id.imageViewRowOneKosher);
					imageViewOneKosher.setVisibility(View.VISIBLE);
				} else if (supervisorID.equals("2")) {// Maguen David
					imageViewMaguenDavid = (ImageView) view
							.findViewById(R.id.imageViewRowMaguenDavid);
					imageViewMaguenDavid.setVisibility(View.VISIBLE);
				} else if (supervisorID.equals("3")) {// Alef Alef
					imageViewAlefAlef = (ImageView) view
							.findViewById(R.id.imageViewRowAlefAlef);
					imageViewAlefAlef.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		// Inflated without attaching, because the parent list view adds the row itself.
		View view = LayoutInflater.from(context).inflate(
				R.layout.row_producto, parent, false);

		return view;
	}

}
