/*
 * Builds an EventDataSet from a SAX event stream; startDocument creates it and getResponse returns
 * it after the parse. startElement sets one boolean flag per known element name, and for section
 * elements (Info, Join, Doing, Result, MyCash, Alert, Term, Stock, Entry, History) it also creates
 * a new builder. characters appends text to whichever builders the set flags select. endElement
 * clears the flag and hands a finished builder to its parent. The flags record no nesting depth
 * and are shared by all three callbacks, so a leaf name such as Code or TotalCash lands in a
 * different target depending on which section flags are set.
 */
package com.eltevia.mc.chart;

import java.util.Objects;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/*
 * SAX handler that tracks which element is open through boolean flags and
 * appends the element text to the matching part of the response.
 */
public class CashXmlHandler
extends DefaultHandler
{
    /**
     * Header leaf flags. Each is set by startElement and cleared by endElement on the same name,
     * and characters routes its text to one EventDataSet append method per flag.
     */
    private boolean     inLayout        = false;
    private boolean     inMsisdn        = false;
    private boolean     inOs            = false;
    private boolean     inFiller        = false;
    private boolean     inVersion       = false;
    private boolean     inServerDate    = false;
    private boolean     inResultCode    = false;
    private boolean     inResultDesc    = false;
    private boolean     inTtlDate       = false;

    /**
     * Stays null until startDocument runs, so getResponse returns null before any parse. Every
     * section builder is constructed with it as parent, through Objects.requireNonNull.
     */
    private EventDataSet response    = null;

    /**
     * Section flags: while one is set, characters sends leaf text to that section's builder
     * instead of to response. inType is a leaf whose text goes to response unless inAlert is set.
     */
    private boolean     inType          = false;
    private boolean     inInfo          = false;
    private boolean     inJoin          = false;
    private boolean     inDoing         = false;
    private boolean     inResult        = false;
    private boolean     inMyCash        = false;

    /**
     * Builders for the section currently open. Each is replaced when its start tag is seen and
     * passed on at the matching end tag: to response for most, and to info for term.
     */
    private EventHeader         alert   = null;
    private EventOption         term    = null;
    private EventGroup            info    = null;
    private EventAction         join    = null;
    private EventInfo            doing   = null;
    private EventLayer         result  = null;

    /**
     * Leaf flags read under Info and Term. inNumber is also read under MyCash, where it feeds
     * normal instead of term.
     */
    private boolean     inTerm          = false;
    private boolean     inNumber        = false;
    private boolean     inStartDate     = false;
    private boolean     inEndDate       = false;
    private boolean     inEventStartTime  = false;
    private boolean     inEventEndTime  = false;

    /**
     * inDesc is read under both Join and Doing, and inCurrTime only under Join.
     */
    private boolean     inDesc          = false;
    private boolean     inCurrTime        = false;
    private boolean             inStock         = false;
    /**
     * Stock can occur under Join and under Result, so each section gets its own item. startElement
     * builds the item for whichever section is open, and endElement attaches it to the same one.
     */
    private EventItem         stockJoin = null;
    private EventItem          stockResult  = null;

    /**
     * Leaf flags shared across sections. For example, inCode feeds stockJoin, doing or stockResult
     * depending on which section flag is set when the text arrives.
     */
    private boolean     inCode          = false;
    private boolean     inItem          = false;
    private boolean     inGubun         = false;
    private boolean     inCodeNm        = false;
    private boolean     inActlInvstAccumYield = false;
    private boolean     inPDayYield     = false;
    private boolean     inCurrentPrc    = false;
    private boolean     inDaebi         = false;
    private boolean     inRate          = false;
    private boolean     inRank          = false;

    /**
     * Entry acts as both a leaf and a section. Inside a Stock its text becomes a remark. Inside
     * MyCash it opens a panel that takes Date, AccumCash, Status, HistoryDate and AttendType.
     */
    private boolean     inEntry         = false;

    /**
     * inStatus and inAccumCash are read under Doing and under a MyCash Entry, and inNextCash only
     * under Doing.
     */
    private boolean     inStatus        = false;
    private boolean     inAccumCash     = false;
    private boolean     inNextCash      = false;

    /**
     * inEtc is read only under Doing, and inStdDate and inCorrect only under Result. inDate and
     * inMaxTotalCash are read only under MyCash, and inTotalCash under both Result and MyCash.
     */
    private boolean     inEtc           = false;
    private boolean     inStdDate       = false;
    private boolean     inDate          = false;
    private boolean     inCorrect       = false;
    private boolean     inTotalCash     = false;
    private boolean     inMaxTotalCash  = false;

    /**
     * inAlert moves Type text from response to alert. inMessage is read only while inAlert is set.
     */
    private boolean     inAlert         = false;
    private boolean     inMessage       = false;

    /**
     * inHistory is set only when History opens inside MyCash, so the ItemNm, ItemRank and
     * ItemEntry text is kept only for a history that belongs to an entry.
     */
    private boolean     inHistory       = false;
    private boolean     inItemNm        = false;
    private boolean     inItemRank      = false;
    private boolean     inItemEntry     = false;
    private boolean     inHistoryDate   = false;
    private boolean     inAttendType       = false;
    private boolean     inHighestTotalCash = false;

    /**
     * The MyCash tree: normal is the screen, entry is the panel currently open in it, and history
     * is the component currently open in that entry. Each child is passed its parent at
     * construction and is also added to that parent on close.
     */
    private EventScreen normal = null;
    private EventPanel      entry = null;
    private EventComponent  history = null;

    public
    CashXmlHandler()
    {
    }

    /**
     * Returns the object startDocument last created. Read mid-parse, it holds only the sections
     * whose end tags have already arrived.
     */
    public EventDataSet
    getResponse()
    {
        return response;
    }

    /**
     * SAX may split one element's text over several calls, so every target is appended to rather
     * than set; "1234" arriving as "12" then "34" still ends as "1234". Each block below is a
     * separate if, so when several flags are set at once the same chunk reaches each selected
     * target.
     */
    @Override
    public void
    characters(char[] ch, int start, int length)
    {
        // Header leaves map one-to-one onto response append methods. For example, Msisdn text goes
        // to description, Version text to type and TtlDate text to extra.
        if ( inLayout )
        {
            response.appendName( new String( ch, start, length ) );
        }

        if ( inMsisdn )
        {
            response.appendDescription( new String( ch, start, length ) );
        }

        if ( inOs )
        {
            response.appendCategory( new String( ch, start, length ) );
        }

        if ( inFiller )
        {
            response.appendCode( new String( ch, start, length ) );
        }

        if ( inVersion )
        {
            response.appendType( new String( ch, start, length ) );
        }

        if ( inTtlDate)
        {
            response.appendExtra( new String( ch, start, length ) );
        }

        // ServerDate goes to message and ResultCode to condition. Because text is appended, two
        // elements of the same name concatenate in response.
        if ( inServerDate )
        {
            response.appendMessage( new String( ch, start, length ) );
        }

        if ( inResultCode )
        {
            response.appendCondition( new String( ch, start, length ) );
        }

        if ( inResultDesc )
        {
            response.appendValue( new String( ch, start, length ) );
        }

        // Type inside Alert goes only to alert's label, so <Alert><Type>X</Type></Alert> leaves
        // response's remark untouched.
        if ( ( inType ) && ( !inAlert ) )
        {
            response.appendRemark( new String( ch, start, length ) );
        }

        if ( inAlert)
        {
            if ( inType )
            {
                alert.appendLabel( new String( ch, start, length ) );
            }

            if ( inMessage )
            {
                alert.appendNote( new String( ch, start, length ) );
            }
        }

        // Number, StartDate and EndDate are read only while both inInfo and inTerm are set.
        // EventStartTime, EventEndTime and HighestTotalCash go to info directly.
        if ( inInfo)
        {
            if ( inTerm )
            {
                if ( inNumber )
                {
                    term.appendTitle( new String( ch, start, length ) );
                }

                if ( inStartDate )
                {
                    term.appendSubtitle( new String( ch, start, length ) );
                }

                if ( inEndDate )
                {
                    term.appendCaption( new String( ch, start, length ) );
                }
            }

            if ( inEventStartTime )
            {
                info.appendTitle( new String( ch, start, length ) );
            }

            if ( inEventEndTime )
            {
                info.appendSubtitle( new String( ch, start, length ) );
            }

            if ( inHighestTotalCash )
            {
                info.appendFooter( new String( ch, start, length ) );
            }
        }

        // Desc and CurrTime go to join; leaves inside a Stock go to the stockJoin created when
        // that Stock opened. Example: <Join><Stock><Code>A1</Code></Stock></Join> puts "A1" in
        // stockJoin's title. The </Stock> tag adds stockJoin to join, and </Join> passes join to
        // response.
        if ( inJoin )
        {
            if ( inDesc )
            {
                join.appendTitle( new String( ch, start, length ) );
            }

            if ( inCurrTime)
            {
                join.appendSubtitle( new String( ch, start, length ) );
            }

            if ( inStock )
            {
                if ( inCode )
                {
                    stockJoin.appendTitle( new String( ch, start, length ) );
                }

                if ( inCodeNm )
                {
                    stockJoin.appendFooter( new String( ch, start, length ) );
                }

                if ( inCurrentPrc )
                {
                    stockJoin.appendTail( new String( ch, start, length ) );
                }

                if ( inActlInvstAccumYield )
                {
                    stockJoin.appendHint( new String( ch, start, length ) );
                }

                if ( inPDayYield )
                {
                    stockJoin.appendValue( new String( ch, start, length ) );
                }

                if ( inItem )
                {
                    stockJoin.appendSubtitle( new String( ch, start, length ) );
                }

                if ( inGubun )
                {
                    stockJoin.appendCaption( new String( ch, start, length ) );
                }

                if ( inEntry )
                {
                    stockJoin.appendRemark( new String( ch, start, length ) );
                }
            }
        }

        // Doing opens no nested builder, so Code, CodeNm and Desc here go straight to doing. The
        // same names under Join or Result are caught by the Stock branches instead.
        if ( inDoing )
        {
            if ( inStatus )
            {
                doing.appendText( new String( ch, start, length ) );
            }

            if ( inAccumCash )
            {
                doing.appendSubtitle( new String( ch, start, length ) );
            }

            if ( inNextCash )
            {
                doing.appendCaption( new String( ch, start, length ) );
            }

            if ( inCode )
            {
                doing.appendFooter( new String( ch, start, length ) );
            }

            if ( inCodeNm )
            {
                doing.appendHint( new String( ch, start, length ) );
            }

            if ( inDesc )
            {
                doing.appendTail( new String( ch, start, length ) );
            }

            if ( inEtc )
            {
                doing.appendSuffix( new String( ch, start, length ) );
            }
        }

        // StdDate, Correct and TotalCash go to result. Leaves of a nested Stock go to stockResult,
        // which, unlike stockJoin, also takes Rank, Daebi and Rate.
        if ( inResult )
        {
            if ( inStdDate )
            {
                result.appendTitle( new String( ch, start, length ) );
            }

            if ( inCorrect )
            {
                result.appendSubtitle( new String( ch, start, length ) );
            }

            if ( inTotalCash )
            {
                result.appendCaption( new String( ch, start, length ) );
            }

            if ( inStock )
            {
                if ( inCode )
                {
                    stockResult.appendTitle( new String( ch, start, length ) );
                }

                if ( inItem )
                {
                    stockResult.appendSubtitle( new String( ch, start, length ) );
                }

                if ( inGubun )
                {
                    stockResult.appendCaption( new String( ch, start, length ) );
                }

                if ( inCodeNm )
                {
                    stockResult.appendFooter( new String( ch, start, length ) );
                }

                if ( inActlInvstAccumYield )
                {
                    stockResult.appendHint( new String( ch, start, length ) );
                }

                if ( inPDayYield )
                {
                    stockResult.appendValue( new String( ch, start, length ) );
                }

                if ( inRank )
                {
                    stockResult.appendNote( new String( ch, start, length ) );
                }

                if ( inEntry )
                {
                    stockResult.appendRemark( new String( ch, start, length ) );
                }

                // CurrentPrc, Daebi and Rate are read here for stockResult and again under MyCash
                // for history, each with its own slot mapping (Daebi goes to suffix here, hint
                // there).
                if ( inCurrentPrc )
                {
                    stockResult.appendTail( new String( ch, start, length ) );
                }

                if ( inDaebi )
                {
                    stockResult.appendSuffix( new String( ch, start, length ) );
                }

                if ( inRate )
                {
                    stockResult.appendLabel( new String( ch, start, length ) );
                }
            }
        }

        // TotalCash here goes to normal's caption, while under Result it goes to result's caption.
        if ( inMyCash )
        {
            if ( inNumber )
            {
                normal.appendTitle( new String( ch, start, length ) );
            }

            if ( inMaxTotalCash )
            {
                normal.appendSubtitle( new String( ch, start, length ) );
            }

            if ( inTotalCash )
            {
                normal.appendCaption( new String( ch, start, length ) );
            }

            // Date, AccumCash, Status, HistoryDate and AttendType fill the panel created when this
            // Entry opened inside MyCash. Leaves inside a nested History fill history instead.
            if ( inEntry )
            {
                if ( inDate )
                {
                    entry.appendTitle( new String( ch, start, length ) );
                }

                if ( inAccumCash )
                {
                    entry.appendSubtitle( new String( ch, start, length ) );
                }

                if ( inStatus )
                {
                    entry.appendCaption( new String( ch, start, length ) );
                }

                if ( inHistoryDate )
                {
                    entry.appendFooter( new String( ch, start, length ) );
                }

                if ( inAttendType )
                {
                    entry.appendHint( new String( ch, start, length ) );
                }

                // inHistory is true only for a History opened inside MyCash, and startElement
                // built history at that moment from the current entry.
                if ( inHistory )
                {
                    if ( inItemNm )
                    {
                        history.appendTitle( new String( ch, start, length ) );
                    }

                    if ( inItemRank )
                    {
                        history.appendSubtitle( new String( ch, start, length ) );
                    }

                    if ( inItemEntry )
                    {
                        history.appendCaption( new String( ch, start, length ) );
                    }

                    if ( inCurrentPrc )
                    {
                        history.appendFooter( new String( ch, start, length ) );
                    }

                    if ( inDaebi )
                    {
                        history.appendHint( new String( ch, start, length ) );
                    }

                    if ( inRate )
                    {
                        history.appendValue( new String( ch, start, length ) );
                    }

                    if ( inActlInvstAccumYield )
                    {
                        history.appendTail( new String( ch, start, length ) );
                    }

                    if ( inPDayYield )
                    {
                        history.appendSuffix( new String( ch, start, length ) );
                    }
                }
            }
        }
    }

    /**
     * Nothing is left to finish, since each section was handed to its parent when its own end tag
     * arrived.
     */
    @Override
    public void
    endDocument()
    {
    }

    /**
     * Matches on localName, which SAX fills only when the parser is namespace-aware. With an empty
     * localName, neither this method nor startElement matches any name, and the response stays
     * empty.
     */
    @Override
    public void
    endElement(String uri, String localName, String qName)
    {
        if ( localName.equals( "Layout" ) )
        {
            inLayout = false;
        }
        else if ( localName.equals( "Msisdn" ) )
        {
            inMsisdn = false;
        }
        else if ( localName.equals( "Os" ) )
        {
            inOs = false;
        }
        else if ( localName.equals( "Filler" ) )
        {
            inFiller = false;
        }
        else if ( localName.equals( "Version" ) )
        {
            inVersion = false;
        }
        else if ( localName.equals( "TtlDate" ) )
        {
            inTtlDate = false;
        }
        else if ( localName.equals( "ServerDate" ) )
        {
            inServerDate = false;
        }
        else if ( localName.equals( "ResultCode" ) )
        {
            inResultCode = false;
        }
        else if ( localName.equals( "ResultDesc" ) )
        {
            inResultDesc = false;
        }
        else if ( localName.equals( "Type" ) )
        {
            inType = false;
        }
        else if ( localName.equals( "Info" ) )
        {
            inInfo = false;

            // Publishing on close means response receives the group only after all its leaves and
            // Terms have been added to it.
            response.setGroup( this.info );
        }
        else if ( localName.equals( "Join" ) )
        {
            inJoin = false;

            response.setAction( this.join );
        }
        else if ( localName.equals( "Doing" ) )
        {
            inDoing = false;

            response.setInfo( this.doing );
        }
        else if ( localName.equals( "Result" ) )
        {
            inResult = false;

            response.setLayer( this.result );
        }
        else if ( localName.equals( "MyCash" ) )
        {
            // The screen is added with every panel that earlier Entry end tags attached to it.
            response.addScreen( this.normal );

            inMyCash = false;
        }
        else if ( localName.equals( "Term" ) )
        {
            // Term must sit inside an Info that has already opened; this.info is null until the
            // first Info start tag, and addItem would then throw NullPointerException.
            this.info.addItem( this.term );

            inTerm = false;
        }
        else if ( localName.equals( "Number" ) )
        {
            inNumber = false;
        }
        else if ( localName.equals( "Stock" ) )
        {
            // inJoin and inResult are still set here because a nested Stock closes before its
            // section does. That decides whether the item goes to join or to result.
            inStock = false;

            if ( inJoin )
            {
                this.join.addStep( this.stockJoin );
            }

            if ( inResult )
            {
                this.result.addComponent( this.stockResult );
            }
        }
        else if ( localName.equals( "StartDate" ) )
        {
            inStartDate = false;
        }
        else if ( localName.equals( "EndDate" ) )
        {
            inEndDate = false;
        }
        else if ( localName.equals( "Desc" ) )
        {
            inDesc = false;
        }
        else if ( localName.equals( "Code" ) )
        {
            inCode = false;
        }
        else if ( localName.equals( "Item" ) )
        {
            inItem = false;
        }
        else if ( localName.equals( "Gubun" ) )
        {
            inGubun = false;
        }
        else if ( localName.equals( "CodeNm" ) )
        {
            inCodeNm = false;
        }
        else if ( localName.equals( "ActlInvstAccumYield" ) )
        {
            inActlInvstAccumYield = false;
        }
        else if ( localName.equals( "PDayYield" ) )
        {
            inPDayYield = false;
        }
        else if ( localName.equals( "CurrentPrc" ) )
        {
            inCurrentPrc = false;
        }
        else if ( localName.equals( "Daebi" ) )
        {
            inDaebi = false;
        }
        else if ( localName.equals( "Rate" ) )
        {
            inRate = false;
        }
        else if ( localName.equals( "Rank" ) )
        {
            inRank = false;
        }
        else if ( localName.equals( "Entry" ) )
        {
            // An Entry outside MyCash, such as one inside a Stock, only clears its flag, because
            // only a MyCash Entry created a panel to add.
            if ( inMyCash )
            {
                this.normal.addPanel( this.entry );
            }

            inEntry = false;
        }
        else if ( localName.equals( "Status" ) )
        {
            inStatus = false;
        }
        else if ( localName.equals( "AccumCash" ) )
        {
            inAccumCash = false;
        }
        else if ( localName.equals( "NextCash" ) )
        {
            inNextCash = false;
        }
        else if ( localName.equals( "Etc" ) )
        {
            inEtc = false;
        }
        else if ( localName.equals( "StdDate" ) )
        {
            inStdDate = false;
        }
        else if ( localName.equals( "Date" ) )
        {
            inDate = false;
        }
        else if ( localName.equals( "Correct" ) )
        {
            inCorrect = false;
        }
        else if ( localName.equals( "TotalCash" ) )
        {
            inTotalCash = false;
        }
        else if ( localName.equals( "MaxTotalCash" ) )
        {
            inMaxTotalCash = false;
        }
        else if ( localName.equals( "Alert" ) )
        {
            // Publishes the alert built since the Alert start tag. Type and Message text inside it
            // went to alert, not to response.
            response.setHeader( this.alert );

            inAlert = false;
        }
        else if ( localName.equals( "Message" ) )
        {
            inMessage = false;
        }
        else if ( localName.equals( "History" ) )
        {
            // Attaches to the entry current at this close. A History outside MyCash never set
            // inHistory, so nothing is attached on its close.
            if ( inHistory )
            {
                this.entry.addComponent( this.history );
            }

            inHistory = false;
        }
        else if ( localName.equals( "ItemNm" ) )
        {
            inItemNm = false;
        }
        else if ( localName.equals( "ItemRank" ) )
        {
            inItemRank = false;
        }
        else if ( localName.equals( "ItemEntry" ) )
        {
            inItemEntry = false;
        }
        else if ( localName.equals( "HistoryDate" ) )
        {
            inHistoryDate = false;
        }
        else if ( localName.equals( "EventStartTime" ) )
        {
            inEventStartTime = false;
        }
        else if ( localName.equals( "EventEndTime" ) )
        {
            inEventEndTime = false;
        }
        else if ( localName.equals( "CurrTime" ) )
        {
            inCurrTime = false;
        }
        else if ( localName.equals( "AttendType" ) )
        {
            inAttendType = false;
        }
        else if ( localName.equals( "HighestTotalCash" ) )
        {
            inHighestTotalCash = false;
        }
    }

    /**
     * Creates the response every section builder is parented to. Each parse replaces it, so a
     * reused handler returns only the latest document's response.
     */
    @Override
    public void
    startDocument()
    {
        this.response = new EventDataSet();
    }

    @Override
    public void
    startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // Leaf names only set a flag. Section names also create a builder, parented to response
        // (to normal for Entry, to entry for History).
        if ( localName.equals( "Layout" ) )
        {
            inLayout = true;
        }
        else if ( localName.equals( "Msisdn" ) )
        {
            inMsisdn = true;
        }
        else if ( localName.equals( "Os" ) )
        {
            inOs = true;
        }
        else if ( localName.equals( "TtlDate" ) )
        {
            inTtlDate = true;
        }
        else if ( localName.equals( "Filler" ) )
        {
            inFiller = true;
        }
        else if ( localName.equals( "Version" ) )
        {
            inVersion = true;
        }
        else if ( localName.equals( "ServerDate" ) )
        {
            inServerDate = true;
        }
        else if ( localName.equals( "ResultCode" ) )
        {
            inResultCode = true;
        }
        else if ( localName.equals( "ResultDesc" ) )
        {
            inResultDesc = true;
        }
        else if ( localName.equals( "Type" ) )
        {
            inType = true;
        }
        else if ( localName.equals( "Info" ) )
        {
            inInfo = true;

            // Each Info start replaces the previous group object; the earlier one already reached
            // response through setGroup when it closed.
            this.info = new EventGroup( Objects.requireNonNull( this.response ) );
        }
        else if ( localName.equals( "Join" ) )
        {
            inJoin = true;

            // Stock items are added to this action until </Join> passes it to response with
            // setAction.
            this.join = new EventAction( Objects.requireNonNull( this.response ) );
        }
        else if ( localName.equals( "Doing" ) )
        {
            inDoing = true;

            this.doing = new EventInfo( Objects.requireNonNull( this.response ) );
        }
        else if ( localName.equals( "Result" ) )
        {
            inResult = true;

            this.result = new EventLayer( Objects.requireNonNull( this.response ) );
        }
        else if ( localName.equals( "MyCash" ) )
        {
            // A new screen is created per MyCash, and endElement adds each one with addScreen, so
            // two MyCash elements give two screens.
            this.normal = new EventScreen( Objects.requireNonNull( this.response ) );

            inMyCash = true;
        }
        else if ( localName.equals( "Term" ) )
        {
            this.term = new EventOption( Objects.requireNonNull( this.response ) );

            inTerm = true;
        }
        else if ( localName.equals( "Number" ) )
        {
            inNumber = true;
        }
        else if ( localName.equals( "Stock" ) )
        {
            // Only the open section's item is replaced. A Stock outside Join and Result sets the
            // flag but creates nothing, and characters sends its text to no builder.
            inStock = true;

            if ( inJoin )
            {
                this.stockJoin = new EventItem( Objects.requireNonNull( this.response ) );
            }

            if ( inResult )
            {
                this.stockResult = new EventItem( Objects.requireNonNull( this.response ) );
            }
        }
        else if ( localName.equals( "StartDate" ) )
        {
            inStartDate = true;
        }
        else if ( localName.equals( "EndDate" ) )
        {
            inEndDate = true;
        }
        else if ( localName.equals( "Desc" ) )
        {
            inDesc = true;
        }
        else if ( localName.equals( "Code" ) )
        {
            inCode = true;
        }
        else if ( localName.equals( "Item" ) )
        {
            inItem = true;
        }
        else if ( localName.equals( "Gubun" ) )
        {
            inGubun = true;
        }
        else if ( localName.equals( "CodeNm" ) )
        {
            inCodeNm = true;
        }
        else if ( localName.equals( "ActlInvstAccumYield" ) )
        {
            inActlInvstAccumYield = true;
        }
        else if ( localName.equals( "PDayYield" ) )
        {
            inPDayYield = true;
        }
        else if ( localName.equals( "CurrentPrc" ) )
        {
            inCurrentPrc = true;
        }
        else if ( localName.equals( "Daebi" ) )
        {
            inDaebi = true;
        }
        else if ( localName.equals( "Rate" ) )
        {
            inRate = true;
        }
        else if ( localName.equals( "Rank" ) )
        {
            inRank = true;
        }
        else if ( localName.equals( "Entry" ) )
        {
            // The flag is set in every context, but a panel, parented to normal rather than
            // response, is created only inside MyCash. Two Entry elements in one MyCash give two
            // panels on the same screen.
            inEntry = true;

            if ( inMyCash )
            {
                this.entry = new EventPanel( Objects.requireNonNull( this.normal ) );
            }
        }
        else if ( localName.equals( "Status" ) )
        {
            inStatus = true;
        }
        else if ( localName.equals( "AccumCash" ) )
        {
            inAccumCash = true;
        }
        else if ( localName.equals( "NextCash" ) )
        {
            inNextCash = true;
        }
        else if ( localName.equals( "Etc" ) )
        {
            inEtc = true;
        }
        else if ( localName.equals( "StdDate" ) )
        {
            inStdDate = true;
        }
        else if ( localName.equals( "Date" ) )
        {
            inDate = true;
        }
        else if ( localName.equals( "Correct" ) )
        {
            inCorrect = true;
        }
        else if ( localName.equals( "TotalCash" ) )
        {
            inTotalCash = true;
        }
        else if ( localName.equals( "MaxTotalCash" ) )
        {
            inMaxTotalCash = true;
        }
        else if ( localName.equals( "Alert" ) )
        {
            // Objects.requireNonNull throws NullPointerException if startDocument has not run, as
            // in every section constructor here.
            this.alert = new EventHeader( Objects.requireNonNull( this.response ) );

            inAlert = true;
        }
        else if ( localName.equals( "Message" ) )
        {
            inMessage = true;
        }
        else if ( localName.equals( "History" ) )
        {
            // A History outside MyCash is ignored entirely, with no component and no flag. Inside
            // MyCash it needs an earlier Entry; otherwise entry is null and Objects.requireNonNull
            // throws NullPointerException.
            if ( inMyCash )
            {
                this.history = new EventComponent( Objects.requireNonNull( this.entry ) );

                inHistory = true;
            }
        }
        else if ( localName.equals( "ItemNm" ) )
        {
            inItemNm = true;
        }
        else if ( localName.equals( "ItemRank" ) )
        {
            inItemRank = true;
        }
        else if ( localName.equals( "ItemEntry" ) )
        {
            inItemEntry = true;
        }
        else if ( localName.equals( "HistoryDate" ) )
        {
            inHistoryDate = true;
        }
        else if ( localName.equals( "EventStartTime" ) )
        {
            inEventStartTime = true;
        }
        else if ( localName.equals( "EventEndTime" ) )
        {
            inEventEndTime = true;
        }
        else if ( localName.equals( "CurrTime" ) )
        {
            inCurrTime = true;
        }
        else if ( localName.equals( "AttendType" ) )
        {
            inAttendType = true;
        }
        else if ( localName.equals( "HighestTotalCash" ) )
        {
            inHighestTotalCash = true;
        }
    }
}
