/* Stand-in data: the ad feed that the vendor's server answers at /publicidad_kosher2.php. */
{"pantalla1": {
   "1": [{"id": "11", "imagen": "/publicidad/anuncio1.png", "nombre": "Panaderia Jerusalem", "espacio": "1", "url": "http://www.appvendor.example/app/anuncios/11"},
         {"id": "12", "imagen": "/publicidad/anuncio2.png", "nombre": "Restaurante Shalom", "espacio": "1", "url": "http://www.appvendor.example/app/anuncios/12"}],
   "2": [{"id": "13", "imagen": "/publicidad/anuncio3.png", "nombre": "Carniceria Condesa", "espacio": "2", "url": "http://www.appvendor.example/app/anuncios/13"}]},
 "pantalla2": {"1": [], "2": []}}
