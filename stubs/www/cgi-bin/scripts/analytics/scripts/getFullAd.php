<?xml version="1.0" encoding="UTF-8"?>
<ad><image>http://ads.example/entry.png</image><click_url>http://ads.example/offer</click_url></ad>
