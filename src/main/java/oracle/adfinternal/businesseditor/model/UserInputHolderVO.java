package oracle.adfinternal.businesseditor.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adfinternal.model.release.ReleaseAdapter;
import oracle.jbo.AttributeList;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.server.ViewObjectImpl;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Base class for ViewObject implementations that house user input. 
 * <p> 
 * Supports marshalling a row set of user input.
 */

public abstract class UserInputHolderVO<R extends UserInputHolderRow> extends ViewObjectImpl implements TypedRowIterator<R>
{
  /**
   * One factory is shared by all instances; each marshall asks it for a new Transformer instead of
   * keeping one.
   */
  protected static final TransformerFactory transFactory = TransformerFactory.newInstance();

  /**
   * Return true if the ViewObject is empty.  
   *
   * @return boolean  True if ViewObject has no rows
   */
  public boolean isEmpty()
  {
    // A ViewObject that was never executed counts as empty, and the short-circuit means no row
    // count is estimated for it.
    return (!isExecuted() || getEstimatedRowCount() <= 0);
  }
  
  /**
   * Clear this ViewObject of all rows
   */
  public void clear()
  {
    if (!this.isEmpty())
    {
      // A separate iterator is used so the default iterator's current row and range are left as
      // they were.
      RowSetIterator iterator = this.createRowSetIterator(null);
      // A range size of -1 makes the range cover every row, so getAllRowsInRange returns all rows
      // rather than one page.
      try
      {
        iterator.setRangeSize(-1);
        Row[] rows = iterator.getAllRowsInRange();
        if (rows != null)
        {
          for (Row row : rows)
          {
            row.remove();
          }
        }
      }
      finally
      {
        iterator.closeRowSetIterator();
      }
    }
  }  
    
  /**
   * Marshalls this ViewObject to a byte array.  
   * The native format is XML + deflate-compress.
   * See {@link #readXML(org.w3c.dom.Element, int)} for XML format of Element.
   *
   * @see #unmarshall(byte[])
   *
   * @return The marshalled ViewObject - use {@link #unmarshall(byte[])} to reverse
   * @throws IOException                          if an I/O error occurred
   * @throws TransformerConfigurationException 
   * @throws TransformerException 
   * 
   */
  public byte[] marshall() throws IOException, TransformerConfigurationException, TransformerException
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DeflaterOutputStream dos = new DeflaterOutputStream(bos);
    // The -2 here must match the value unmarshall passes to readXML, or the round trip would not
    // cover the same content.
    Node node = writeXML(-2, 0L);
    try
    {
      Transformer trans = createTransformer();
      DOMSource source = new DOMSource(node);
      StreamResult result = new StreamResult(dos);
      trans.transform(source, result);
    }
    finally
    {
      // Closing the deflater writes the rest of the compressed data, so the bytes are read from
      // bos only after this close.
      dos.close();
    }
    return bos.toByteArray();
  }  

  private Transformer createTransformer() throws TransformerConfigurationException
  {
    Transformer trans = transFactory.newTransformer();
    trans.setOutputProperty(OutputKeys.METHOD, "xml");
    // Output has no XML declaration and no indentation, which keeps the compressed form small.
    trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    trans.setOutputProperty(OutputKeys.INDENT, "no");
    
    return trans;
  }

  /**
   * Unmarshalls previously marshalled ViewObject.
   * The native format is XML + deflate-compress.
   * See {@link #readXML(org.w3c.dom.Element, int)} for XML format.
   * 
   * @param arr  byte array to unmarshall
   *
   * @see #marshall()
   * @see oracle.adfinternal.model.release.ReleaseAdapter#unmarshall
   *
   * @throws IOException                    if an I/O error occurred
   * @throws SAXException                   if a sax handling problem occurs
   * @throws ParserConfigurationException 
   * 
   */  
  public void unmarshall(byte[] arr) throws IOException, SAXException, ParserConfigurationException
  {
    ReleaseAdapter.getInstance().unmarshall(arr, new ReleaseAdapter.XMLReader()
    {
      public void read(Element elem)
      {
        readXML(elem, -2);      
      }
    });
  }  
  
  /**
   * These casts are unchecked; the rows this ViewObject creates must really be of type R, or the
   * caller gets a ClassCastException.
   */
  @Override
  public R createRow()
  {
    return (R) super.createRow();
  } 
  
  @Override
  public R createAndInitRow(AttributeList initVals)
  {
    return (R) super.createAndInitRow(initVals);
  } 

  @Override
  public R first()
  {
    return (R) super.first();
  }

  @Override
  public R next()
  {
    return (R) super.next();
  }

  @Override
  public R previous()
  {
    return (R) super.previous();
  }

  @Override
  public R last()
  {
    return (R) super.last();
  }
    
  @Override
  public R getCurrentRow() 
  {
    return (R) super.getCurrentRow();
  }
}
