/*
 * Binds each row of a cursor of establishments to the row_establecimiento layout. newView only
 * inflates the layout, and bindView fills the id, name, phone and zone texts and decides which
 * supervisor logos to show. The zone name and the supervisor list are not in the cursor, so
 * bindView fetches both through DAOs from the SQLite DAO factory, which means two database lookups
 * for every bound row. Rows are recycled, so bindView hides every logo before revealing the ones
 * that apply.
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
import com.jallavex.DAOTablas.MasterData_Zona;
import com.jallavex.dao.MasterData_ZonaDAO;
import com.jallavex.dao.Table_Supervisor_EstablecimientoDAO;
import com.jallavex.koshermexico.R;

import java.util.ArrayList;

public class EstablecimientoCursorAdapter extends CursorAdapter {

	private static final String TAG = EstablecimientoCursorAdapter.class.getSimpleName();

	/**
	 * Context given to the constructor; bindView uses this one, not its own context argument, to
	 * open the database.
	 */
	private Context contexto;

	public EstablecimientoCursorAdapter(Context context, Cursor c) {
		super(context, c);
		this.contexto = context;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		// The cursor must supply _id, nombre_establecimiento, telefono and id_zona; CursorAdapter
		// itself also requires the _id column.
		String _id = cursor.getString(cursor.getColumnIndex("_id"));
		String descCmp0Descripcion = cursor.getString(cursor.getColumnIndex("nombre_establecimiento"));
		String descCmp1Marca = cursor.getString(cursor.getColumnIndex("telefono"));
		String descCmp2Categoria = cursor.getString(cursor.getColumnIndex("id_zona"));

		// Opens or creates the database before the factory is asked for DAOs, and does so again on
		// every bound row.
		SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
		DAOFactory factoryMercuryCBB = SQliteDAOFactory
				.getDAOFactory(DAOFactory.SQLITE);

		TextView txtId = (TextView) view
				.findViewById(R.id.txt_lista_establecimiento_row04_id);
		txtId.setText(_id);

		TextView txtNombre = (TextView) view
				.findViewById(R.id.txt_lista_establecimiento_row01_id);
		txtNombre.setText(descCmp0Descripcion);

		TextView txtTelefono = (TextView) view
				.findViewById(R.id.txt_lista_establecimiento_row02_id);
		txtTelefono.setText("Tel:" + descCmp1Marca);

		//Sacar el nombre de la zona
		MasterData_ZonaDAO masterData_ZonaDAO = factoryMercuryCBB.getMasterData_ZonaDAO();
		// id_zona is read as text and parsed here, so it must hold a decimal number such as "12";
		// a non-numeric value makes parseLong throw NumberFormatException.
		MasterData_Zona masterdataZona = masterData_ZonaDAO.findZona(Long.parseLong(descCmp2Categoria));

		TextView txtZona = (TextView) view
				.findViewById(R.id.txt_lista_establecimiento_row03_id);

		// A zone id with no match clears the text, so a recycled row never keeps the previous
		// row's zone name.
		if (masterdataZona != null)
			txtZona.setText(masterdataZona.getZona());
		else
			txtZona.setText("");

		// All three logos are hidden first because the loop below only reveals them; without this
		// reset a recycled row would keep logos from an earlier establishment.
		ImageView imageViewRowAlefAlef = (ImageView) view
				.findViewById(R.id.imageViewRowAlefAlef);
		imageViewRowAlefAlef.setVisibility(View.GONE);

		ImageView imageViewRowMaguenDavid = (ImageView) view
				.findViewById(R.id.imageViewRowMaguenDavid);
		imageViewRowMaguenDavid.setVisibility(View.GONE);

		ImageView imageViewRowOneKosher = (ImageView) view
				.findViewById(R.id.imageViewRowOneKosher);
		imageViewRowOneKosher.setVisibility(View.GONE);

		Log.i(TAG,"---HAY QUE BUSCAR LOS SUPERVISORES DE ---->"+ _id);

		Table_Supervisor_EstablecimientoDAO masterDataReceptorDao = factoryMercuryCBB
				.getTable_Supervisor_EstablecimientoDAO();

		// _id is parsed the same way as id_zona, and the DAO returns the supervisor ids as
		// strings.
		ArrayList<String>  listaSupervisores =  masterDataReceptorDao.findSupervisoresByIdEstablecimineto(Long.parseLong(_id));

		if (listaSupervisores!=null) {

			// Ids "1", "2" and "3" each reveal one logo, and any other id is ignored; a duplicate
			// just sets the same view visible again. For a list ["3", "1"], two logos end up
			// visible.
			for (String supervisorID : listaSupervisores) {

				if (supervisorID.equals("1")) { // One Kosher
					ImageView imageViewOneKosher = (ImageView) view.findViewById(R.id.imageViewRowOneKosher);
					imageViewOneKosher.setVisibility(View.VISIBLE);
				} else if (supervisorID.equals("2")) {// Maguen David
					ImageView imageViewMaguenDavid = (ImageView) view.findViewById(R.id.imageViewRowMaguenDavid);
					imageViewMaguenDavid.setVisibility(View.VISIBLE);
				} else if (supervisorID.equals("3")) {// Alef Alef
					ImageView imageViewAlefAlef = (ImageView) view.findViewById(R.id.imageViewRowAlefAlef);
					imageViewAlefAlef.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		// attachToRoot is false because the list view adds the row itself; bindView fills it
		// afterwards.
		View view = LayoutInflater.from(context).inflate(
				R.layout.row_establecimiento, parent, false);

		return view;
	}
}
