package welsara;

import com.google.common.base.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * ConfigFile backed by a YAML ConfigSection. Load and save calls clear the error and then store
 * any failure with setError instead of throwing.
 */
@SuppressWarnings("unchecked")
@Priority(value = 1)
public
class BungeeYamlConfig
extends ConfigFile
{
  private ConfigSection yaml;
  
  private static String[] strings2;

  static
  {
    initStrings2();
  }
  
  private static final void initStrings2()
  {
    String[] s=  
    {
    StringDecoder.decode( "", -1701865015 ), 
/* 1: */ StringDecoder.decode( "", -58896220 ), 
/* 2: */ StringDecoder.decode( "", 40234579 ), 
/* 3: */ StringDecoder.decode( "", -1329870393 ), 
/* 4: */ StringDecoder.decode( "", -264565286 )
    };
    strings2 = s;
  }
  
  public BungeeYamlConfig( BukkitPlugin plugin )
  {
    super( plugin );
  }
  
  @Override
  public 
  boolean getBoolean( String key, boolean fallback ) {
    return this.yaml.getBoolean( key,
                                 fallback
                               );
  }
  
  @Override
  public 
  String getString( String key )
  {
    return this.yaml.getString( key );
  }
  
  @Override public 
  
  @Nullable
  ConfigNode getSection( String key )
  { 
    ConfigSection node = this.yaml.getSection( key );
    if (node == null) return null; 
    return new ConfigAdapter( this, node );
  }
  
  @Override
  public
  String getString( String key,
                                    String fallback
                ) {
    // A value of the wrong type is logged together with its key and then rethrown.
    try {
      return this.yaml.getString( key, fallback );
    } catch ( ClassCastException ex ) {
      plugin.getLogger().severe( 
                        strings2[0]
                        + key
                        + strings2[1]
                      );
      throw ex;
    }
  }
  
  @Override
  public 
  boolean hasEntry( String key )
  {
    // Uses the inherited lookup, so keys that get() would find count as present.
    return this.yaml.getInherited( key ) != null;
  }
  
  @Override
  public 
  boolean getBoolean( String key )
  {
    return this.yaml.getFlag( key );
  }
  
  /**
   * deep is ignored: the same key set is returned either way.
   */
  @Override
  public Collection getKeys(boolean deep)
  {
    return this.yaml.getKeys();
  }
  
  @Override
  public 
  List getStringList( String key )
  {
    return this.yaml.getStringList( key );
  }

  @Override
  public
  Object get( String key )
  {
    return this.yaml.getInherited( key );
  }
  
  @Override
  public
  ResourceWriter load( InputStream input )
  {
    super.setError(( Throwable) null );
    try {
      // finish() first resets yaml to the default document. A load that then fails leaves that
      // document in place, not the previous content.
      finish();
      this.yaml = getYamlFactory().load( new InputStreamReader( input, Charsets.UTF_8 ) );
    } catch ( Exception e )  {
      super.setError( e );
    }
    return this;
  }
  
  @Override
  public
  ResourceWriter withDirectory( File file )
  {
    super.setError((Throwable) null);
    super.setOutputFile( file );
    try
    {
      // Missing parent directories and the file itself are created, so a first run reads an empty
      // file. A failure to create either is stored as the error.
      File parent_dir = file.getParentFile();
      
      if ( ( parent_dir != null ) && ( !parent_dir.exists() ) )
      {
        if ( !parent_dir.mkdirs() ) {
          throw new IOException(strings2[2]
                                + parent_dir.getAbsolutePath() );
        }
      }
      if ( ( !file.exists() ) && ( !file.createNewFile() ) ) {
        throw new IOException(strings2[3]
                              + file.getAbsolutePath() );
      }
      // The stream is closed after load. load records its own failures, so only open or close
      // errors reach the catch below.
      try ( InputStream input = new FileInputStream( file ) ) {
        load( input );
      }
    } catch ( Exception e ) {
      super.setError( e );
    }
    return this;
  }
 
  @Override
  public 
  ResourceWriter create()
  {
    // Writes the in-memory document to getFile(); prepare reads the same file instead.
    return withOutput( getFile() );
  }
  
  @Override 
    public ResourceWriter prepare()
    {
    withDirectory( getFile() );
    return this;
  }
  
  @Override
  public 
  ResourceWriter withOutput( File file )
  {
    super.setError((Throwable) null );
    try {
      // Serialization happens in memory, so a save error is raised before writeFile is called.
      StringWriter writer = new StringWriter();
      getYamlFactory().save( this.yaml, writer);
      writeFile( file, writer.toString() );
    } catch ( Exception e ) {
      super.setError( e );
    }
    return this;
  }

  @Override
  public ResourceWriter set( String key, Object value )
  {
    // Changes only memory; create or withOutput must run to keep the value.
    this.yaml.setValue( key, value );
    return this;
  }
  
  @Override
  public 
  long getLong( String key,
                long fallback
	      ) {
    return this.yaml.getLong( key, fallback );
  }
  
  public ConfigProvider getYamlFactory()
  {
    return ConfigProvider.of( YamlProvider.class);
  }
  
  @Override
  public 
  boolean hasResource( String name )
  {
    return hasEntry( name );
  }
  
  @Override 
  public 
  ResourceWriter finish()
  {
    this.yaml = getYamlFactory().load( strings2[4]  );
    super.setError((Throwable) null);
    return this;
  }
  
  @Override
  public 
  int getInt( String key, 
              int fallback )
  {
    return this.yaml.getInt( key, fallback );
  }
  
}
