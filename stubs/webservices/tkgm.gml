<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in data for the TKGM WFS stand-in (WebServicesServer): Adana (23) / Seyhan (892) / Cumhuriyet (140123), Barbaros (140124); Ankara (28) / Cankaya (912) / Emek (150456); Kırklareli (61) / Kofçaz (437) / Yeni (160789). -->
<wfs:FeatureCollection xmlns:wfs="http://www.opengis.net/wfs" xmlns:gml="http://www.opengis.net/gml" xmlns:TKGM="http://www.tkgm.gov.tr">
  <gml:featureMember>
    <TKGM:iller fid="iller.23">
      <TKGM:geom><gml:MultiPolygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:polygonMember><gml:Polygon><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">35.0,36.8 35.6,36.8 35.6,37.4 35.0,37.4 35.0,36.8</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></gml:polygonMember></gml:MultiPolygon></TKGM:geom>
      <TKGM:tapukimlikno>23</TKGM:tapukimlikno>
      <TKGM:ad>Adana</TKGM:ad>
    </TKGM:iller>
  </gml:featureMember>
  <gml:featureMember>
    <TKGM:iller fid="iller.28">
      <TKGM:geom><gml:MultiPolygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:polygonMember><gml:Polygon><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">32.5,39.7 33.2,39.7 33.2,40.1 32.5,40.1 32.5,39.7</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></gml:polygonMember></gml:MultiPolygon></TKGM:geom>
      <TKGM:tapukimlikno>28</TKGM:tapukimlikno>
      <TKGM:ad>Ankara</TKGM:ad>
    </TKGM:iller>
  </gml:featureMember>
  <gml:featureMember>
    <TKGM:iller fid="iller.61">
      <TKGM:geom><gml:MultiPolygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:polygonMember><gml:Polygon><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">27.0,41.4 28.0,41.4 28.0,42.0 27.0,42.0 27.0,41.4</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></gml:polygonMember></gml:MultiPolygon></TKGM:geom>
      <TKGM:tapukimlikno>61</TKGM:tapukimlikno>
      <TKGM:ad>Kırklareli</TKGM:ad>
    </TKGM:iller>
  </gml:featureMember>
  <gml:featureMember>
    <TKGM:mahalleler fid="mahalleler.140123">
      <TKGM:geom><gml:MultiPolygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:polygonMember><gml:Polygon><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">35.30,36.99 35.32,36.99 35.32,37.01 35.30,37.01 35.30,36.99</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></gml:polygonMember></gml:MultiPolygon></TKGM:geom>
      <TKGM:tapukimlikno>140123</TKGM:tapukimlikno>
      <TKGM:ilceref>892</TKGM:ilceref>
      <TKGM:tapumahallead>Cumhuriyet</TKGM:tapumahallead>
    </TKGM:mahalleler>
  </gml:featureMember>
  <gml:featureMember>
    <TKGM:mahalleler fid="mahalleler.140124">
      <TKGM:geom><gml:MultiPolygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:polygonMember><gml:Polygon><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">35.32,36.99 35.34,36.99 35.34,37.01 35.32,37.01 35.32,36.99</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></gml:polygonMember></gml:MultiPolygon></TKGM:geom>
      <TKGM:tapukimlikno>140124</TKGM:tapukimlikno>
      <TKGM:ilceref>892</TKGM:ilceref>
      <TKGM:tapumahallead>Barbaros</TKGM:tapumahallead>
    </TKGM:mahalleler>
  </gml:featureMember>
  <gml:featureMember>
    <TKGM:mahalleler fid="mahalleler.150456">
      <TKGM:geom><gml:MultiPolygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:polygonMember><gml:Polygon><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">32.815,39.925 32.830,39.925 32.830,39.935 32.815,39.935 32.815,39.925</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></gml:polygonMember></gml:MultiPolygon></TKGM:geom>
      <TKGM:tapukimlikno>150456</TKGM:tapukimlikno>
      <TKGM:ilceref>912</TKGM:ilceref>
      <TKGM:tapumahallead>Emek</TKGM:tapumahallead>
    </TKGM:mahalleler>
  </gml:featureMember>
  <gml:featureMember>
    <TKGM:mahalleler fid="mahalleler.160789">
      <TKGM:geom><gml:MultiPolygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:polygonMember><gml:Polygon><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">27.45,41.94 27.47,41.94 27.47,41.96 27.45,41.96 27.45,41.94</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></gml:polygonMember></gml:MultiPolygon></TKGM:geom>
      <TKGM:tapukimlikno>160789</TKGM:tapukimlikno>
      <TKGM:ilceref>437</TKGM:ilceref>
      <TKGM:tapumahallead>Yeni</TKGM:tapumahallead>
    </TKGM:mahalleler>
  </gml:featureMember>
  <gml:featureMember>
    <TKGM:parseller fid="parseller.5550001">
      <TKGM:geom><gml:Polygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">35.3100,37.0000 35.3104,37.0000 35.3104,37.0003 35.3100,37.0003 35.3100,37.0000</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></TKGM:geom>
      <TKGM:tapukimlikno>5550001</TKGM:tapukimlikno>
      <TKGM:adano>101</TKGM:adano>
      <TKGM:parselno>5</TKGM:parselno>
      <TKGM:tapumahalleref>140123</TKGM:tapumahalleref>
      <TKGM:tapucinsaciklama>Arsa</TKGM:tapucinsaciklama>
      <TKGM:tapualan>1200.50</TKGM:tapualan>
    </TKGM:parseller>
  </gml:featureMember>
  <gml:featureMember>
    <TKGM:parseller fid="parseller.5550002">
      <TKGM:geom><gml:Polygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">35.3104,37.0000 35.3109,37.0000 35.3108,37.0003 35.3104,37.0003 35.3104,37.0000</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></TKGM:geom>
      <TKGM:tapukimlikno>5550002</TKGM:tapukimlikno>
      <TKGM:adano>101</TKGM:adano>
      <TKGM:parselno>6</TKGM:parselno>
      <TKGM:tapumahalleref>140123</TKGM:tapumahalleref>
      <TKGM:tapucinsaciklama>Avlulu Kargir Ev</TKGM:tapucinsaciklama>
      <TKGM:tapualan>1334.75</TKGM:tapualan>
    </TKGM:parseller>
  </gml:featureMember>
  <gml:featureMember>
    <TKGM:parseller fid="parseller.5550003">
      <TKGM:geom><gml:Polygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">35.3100,37.0005 35.3105,37.0005 35.3106,37.0009 35.3101,37.0009 35.3100,37.0005</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></TKGM:geom>
      <TKGM:tapukimlikno>5550003</TKGM:tapukimlikno>
      <TKGM:adano>102</TKGM:adano>
      <TKGM:parselno>1</TKGM:parselno>
      <TKGM:tapumahalleref>140123</TKGM:tapumahalleref>
      <TKGM:tapucinsaciklama>Arsa</TKGM:tapucinsaciklama>
      <TKGM:tapualan>1975.20</TKGM:tapualan>
    </TKGM:parseller>
  </gml:featureMember>
  <gml:featureMember>
    <TKGM:parseller fid="parseller.5550006">
      <TKGM:geom><gml:Polygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">35.3110,37.0000 35.3114,37.0000 35.3114,37.0003 35.3110,37.0003 35.3110,37.0000</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></TKGM:geom>
      <TKGM:tapukimlikno>5550006</TKGM:tapukimlikno>
      <TKGM:adano>103</TKGM:adano>
      <TKGM:parselno>1</TKGM:parselno>
      <TKGM:tapumahalleref>140123</TKGM:tapumahalleref>
      <TKGM:tapucinsaciklama>Bahçe "Eski" \ Ahır</TKGM:tapucinsaciklama>
      <TKGM:tapualan>810.00</TKGM:tapualan>
    </TKGM:parseller>
  </gml:featureMember>
  <gml:featureMember>
    <TKGM:parseller fid="parseller.5550007">
      <TKGM:geom><gml:Polygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">35.3114,37.0000 35.3118,37.0000 35.3118,37.0003 35.3114,37.0003 35.3114,37.0000</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></TKGM:geom>
      <TKGM:tapukimlikno>5550007</TKGM:tapukimlikno>
      <TKGM:adano>103</TKGM:adano>
      <TKGM:parselno>2</TKGM:parselno>
      <TKGM:tapumahalleref>140123</TKGM:tapumahalleref>
      <TKGM:tapucinsaciklama></TKGM:tapucinsaciklama>
      <TKGM:tapualan>790.00</TKGM:tapualan>
    </TKGM:parseller>
  </gml:featureMember>
  <gml:featureMember>
    <TKGM:parseller fid="parseller.5550004">
      <TKGM:geom><gml:Polygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">35.3250,37.0020 35.3256,37.0020 35.3256,37.0024 35.3250,37.0024 35.3250,37.0020</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></TKGM:geom>
      <TKGM:tapukimlikno>5550004</TKGM:tapukimlikno>
      <TKGM:adano>210</TKGM:adano>
      <TKGM:parselno>3</TKGM:parselno>
      <TKGM:tapumahalleref>140124</TKGM:tapumahalleref>
      <TKGM:tapucinsaciklama>Tarla</TKGM:tapucinsaciklama>
      <TKGM:tapualan>2371.80</TKGM:tapualan>
    </TKGM:parseller>
  </gml:featureMember>
  <gml:featureMember>
    <TKGM:parseller fid="parseller.5550005">
      <TKGM:geom><gml:Polygon srsName="http://www.opengis.net/gml/srs/epsg.xml#4326"><gml:outerBoundaryIs><gml:LinearRing><gml:coordinates decimal="." cs="," ts=" ">32.8200,39.9300 32.8204,39.9300 32.8204,39.9303 32.8200,39.9303 32.8200,39.9300</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs></gml:Polygon></TKGM:geom>
      <TKGM:tapukimlikno>5550005</TKGM:tapukimlikno>
      <TKGM:adano>8123</TKGM:adano>
      <TKGM:parselno>4</TKGM:parselno>
      <TKGM:tapumahalleref>150456</TKGM:tapumahalleref>
      <TKGM:tapucinsaciklama>Mesken</TKGM:tapucinsaciklama>
      <TKGM:tapualan>1139.40</TKGM:tapualan>
    </TKGM:parseller>
  </gml:featureMember>
</wfs:FeatureCollection>
