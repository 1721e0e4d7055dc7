package com.jallavex.koshermexico.pojos;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a JSON object with the keys "productos", "categorias" and "marcas" into a DBProductos.
 */
public class ParserJsonProductos {

    private String strJson;
    private Context contexto;

    private DBProductos productosDeBD;
    private static final String TAG = ParserJsonProductos.class.getSimpleName();

    public ParserJsonProductos(String jsonparaparsear,Context contexto) {
        this.strJson = jsonparaparsear;
        this.contexto = contexto;
        productosDeBD = new DBProductos(contexto);
    }

    /**
     * Any parse error is only logged, and the DBProductos built so far is still returned. Products
     * are parsed first, so a failure there leaves categories and brands unset. A missing key gives
     * null, which throws in the step that reads it.
     */
    public DBProductos parsear(){

        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        try {

            JsonParser parser=new JsonParser();

            JsonElement elemtoJson = parser.parse(strJson);

            //Obtenemos el elemento como objeto Json
            JsonObject objetoJson = elemtoJson.getAsJsonObject();

            //Obtenemos los 3 elementos: productos, categorias y marcas
            JsonElement elemntoProductos = objetoJson.get("productos");
            JsonElement elemntoCategorias = objetoJson.get("categorias");
            JsonElement elemntoMarcas = objetoJson.get("marcas");

            parsearProductos(elemntoProductos);

            parsearCategorias(gson, elemntoCategorias);

            parsearMarcas(gson, elemntoMarcas);

        }catch (Exception e){
            Log.e(TAG,"Error al parsear el JSON"+e.toString());
        }

        return productosDeBD;
    }

    /**
     * Puts "Marcas" ahead of the parsed brands, e.g. ["A","B"] becomes ["Marcas","A","B"]. When
     * the value is not an array, the brand list stays as it was.
     */
    private void parsearMarcas(Gson gson, JsonElement elemntoMarcas) {
        //Obtenemos las marcas
        if(elemntoMarcas.isJsonArray()){
            // pasamos elemntoMarcas a un Array, con "Marcas" como primer elemento
            ArrayList<String> listaMarcasConCAmpoAdicional = new ArrayList<String>();
            ArrayList<String> listaMarcas = gson.fromJson(elemntoMarcas, new TypeToken<List<String>>(){}.getType());
            listaMarcasConCAmpoAdicional.add("Marcas");
            for (String string : listaMarcas) {
                listaMarcasConCAmpoAdicional.add(string);
            }
            listaMarcas = listaMarcasConCAmpoAdicional;

            //sobreescribir las marcas en la DBProductos
            productosDeBD.setMarcas(listaMarcas);
        }
    }

    /**
     * Puts "Categorias" ahead of the parsed categories, e.g. ["X"] becomes ["Categorias","X"].
     * When the value is not an array, the category list stays as it was.
     */
    private void parsearCategorias(Gson gson, JsonElement elemntoCategorias) {
        //Obtenemos las categorias
        if(elemntoCategorias.isJsonArray()){
            // pasamos elemntoCategorias a un Array, con "Categorias" como primer elemento
            ArrayList<String> listaCategoriasConCAmpoAdicional = new ArrayList<String>();

            ArrayList<String> listaCategorias = gson.fromJson(elemntoCategorias, new TypeToken<List<String>>(){}.getType());
            listaCategoriasConCAmpoAdicional.add("Categorias");
            for (String string : listaCategorias) {
                listaCategoriasConCAmpoAdicional.add(string);
            }
            listaCategorias = listaCategoriasConCAmpoAdicional;

            //sobreescribir las categorias en la DBProductos
            productosDeBD.setCategorias(listaCategorias);
        }
    }

    /**
     * Each product must be an array of at least five elements. A shorter one throws and ends the
     * whole parse, keeping the products already added. Entries that are not arrays are skipped.
     */
    private void parsearProductos(JsonElement elemntoProductos) {

        //Transformamos elemtoProductos en un array para recorrerlo
        JsonArray arrayDeProductos = elemntoProductos.getAsJsonArray();

        //Inicializar los productos
        for (JsonElement jsonElement : arrayDeProductos) {

            //Construimos un producto y despues lo añadimos
            Producto producto = new Producto();
            if(jsonElement.isJsonArray()){

                //Si entramos aqui estamos dentro de 1 Producto (Ejem Trident(...))
                JsonArray arrayInformacionProducto = jsonElement.getAsJsonArray();
                JsonElement elemnto0 = arrayInformacionProducto.get(0);//Descripcion
                JsonElement elemnto1 = arrayInformacionProducto.get(1);//Marca
                JsonElement elemnto2 = arrayInformacionProducto.get(2);//Categoria
                JsonElement elemnto3 = arrayInformacionProducto.get(3);//Por definir
                JsonElement elemnto4 = arrayInformacionProducto.get(4);//Supervisores
                // Element 0 is read with toString, so any JSON value becomes text. Elements 1 to 3
                // use getAsString, which throws on objects and arrays. Every double quote is
                // removed, including ones inside the text.
                producto.setDescCmp0Descripcion(elemnto0.toString().replace("\"", ""));
                producto.setDescCmp1Marca(elemnto1.getAsString().replace("\"",""));
                producto.setDescCmp2Categoria(elemnto2.getAsString().replace("\"",""));
                producto.setDescCmp3PorDefinir(elemnto3.getAsString().replace("\"",""));


                // Parsear los Supervisores
                if(elemnto4.isJsonArray()){
                    //Iterar sobre los Supervisores de este Producto
                    JsonArray arrayInformacionSupervisores = elemnto4.getAsJsonArray();
                    for ( JsonElement jsonElement2 : arrayInformacionSupervisores){
                       producto.addSupervisor(jsonElement2.getAsString().replace("\"",""));
                    }
                }
                // Fin de Parsear Supervisores.

                productosDeBD.addProducto(producto);
            }
        }
        // Fin de Inicializar los productos
    }

}
