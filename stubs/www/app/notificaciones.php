/* Stand-in data: the notifications feed that the vendor's server answers at /notificaciones.php. */
[
 {"mensaje": "Galletas Marias ya cuentan con certificado Maguen David", "status": "Nuevo", "supervision": "Maguen David"},
 {"mensaje": "Restaurante Shalom renovo su certificado One Kosher", "status": "leido", "supervision": "One Kosher"},
 {"mensaje": "Pastas La Moderna: revise el sello Alef Alef del empaque", "status": "NUEVO", "supervision": "Alef Alef"}
]
