<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:template match="/">
		<html>
			<body>
				<h1><xsl:value-of select="rss/channel/title"/></h1>
				<xsl:for-each select="rss/channel/item">
					<p><a href="{link}"><xsl:value-of select="title"/></a></p>
				</xsl:for-each>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
